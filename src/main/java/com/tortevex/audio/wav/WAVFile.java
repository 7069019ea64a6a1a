package com.tortevex.audio.wav;

import com.tortevex.errorlogger.ErrorLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class WAVFile extends WAVFactory {
    // Fields
    private final String filename;

    // Constructors
    public WAVFile(final String wavfile) {
	this.filename = wavfile;
    }

    // Methods
    @Override
    public void start(final ErrorLogger logger) {
	// A null name or a missing file plays nothing and logs nothing; only failures opening the file
	// are logged.
	if (this.filename != null) {
	    final var soundFile = new File(this.filename);
	    if (soundFile.exists()) {
		try {
		    // The player thread closes the stream when it is done
		    final var soundStream = new FileInputStream(soundFile);
		    // Returns at once; playback runs on its own thread.
		    new WAVPlayer(soundStream, logger).start();
		} catch (final IOException ioe) {
		    logger.logError(ioe);
		}
	    }
	}
    }

    @Override
    public void play(final ErrorLogger logger) {
	// Same rules as start: null or missing files are ignored silently.
	if (this.filename != null) {
	    final var soundFile = new File(this.filename);
	    if (soundFile.exists()) {
		try {
		    // The player thread closes the stream when it is done
		    final var soundStream = new FileInputStream(soundFile);
		    new WAVPlayer(soundStream, logger).start();
		} catch (final IOException ioe) {
		    logger.logError(ioe);
		}
	    }
	}
    }
}
