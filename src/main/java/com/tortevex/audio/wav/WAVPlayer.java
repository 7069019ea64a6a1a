/*
 * Plays a WAV stream on its own thread. The run method decodes the stream with AudioSystem, opens
 * a source data line in the decoded format, and copies 4096-byte chunks to it until the end of the
 * stream. An unsupported format, an unavailable line or a read error is logged rather than thrown.
 * The thread closes the stream it is given, so the caller gives up that stream when it constructs
 * the player.
 */
package com.tortevex.audio.wav;

import com.tortevex.errorlogger.ErrorLogger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

class WAVPlayer extends Thread {
    // Fields
    private static final int EXTERNAL_BUFFER_SIZE = 4096;
    private final InputStream soundStream;
    private final ErrorLogger logger;

    // Constructors
    public WAVPlayer(final InputStream stream, final ErrorLogger errorLogger) {
	this.soundStream = stream;
	this.logger = errorLogger;
    }

    // Methods
    @Override
    public void run() {
	// Listing the field as a resource closes the caller's stream even when decoding fails; the
	// buffer adds mark/reset, which format detection uses.
	try (this.soundStream; final var audioInputStream = AudioSystem
		.getAudioInputStream(new BufferedInputStream(this.soundStream))) {
	    final var format = audioInputStream.getFormat();
	    final var info = new DataLine.Info(SourceDataLine.class, format);
	    try (final var auline = (SourceDataLine) AudioSystem.getLine(info)) {
		auline.open(format);
		auline.start();
		var nBytesRead = 0;
		final var abData = new byte[EXTERNAL_BUFFER_SIZE];
		try {
		    while (nBytesRead != -1) {
			nBytesRead = audioInputStream.read(abData, 0,
				abData.length);
			// End of stream returns -1, which must not reach write as a length.
			if (nBytesRead >= 0) {
			    auline.write(abData, 0, nBytesRead);
			}
		    }
		} catch (final IOException ioe) {
		    this.logger.logError(ioe);
		} finally {
		    // Draining here lets queued audio finish playing before the line closes, even after a
		    // read error.
		    auline.drain();
		}
	    } catch (final LineUnavailableException lue) {
		this.logger.logError(lue);
	    }
	} catch (final UnsupportedAudioFileException uafe) {
	    this.logger.logError(uafe);
	} catch (final IOException ioe) {
	    this.logger.logError(ioe);
	}
    }
}
