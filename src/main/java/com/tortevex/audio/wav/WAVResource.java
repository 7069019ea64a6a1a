package com.tortevex.audio.wav;

import com.tortevex.errorlogger.ErrorLogger;

import java.io.IOException;
import java.net.URL;

class WAVResource extends WAVFactory {
    // Fields
    private final URL soundURL;

    // Constructors
    public WAVResource(final URL resURL) {
	this.soundURL = resURL;
    }

    // Methods
    @Override
    public void start(final ErrorLogger logger) {
	// A null URL is ignored silently; failures to open the stream are logged.
	if (this.soundURL != null) {
	    try {
		// The player thread closes the stream when it is done
		final var soundStream = this.soundURL.openStream();
		// Returns at once; the sound plays on the player thread.
		new WAVPlayer(soundStream, logger).start();
	    } catch (final IOException ioe) {
		logger.logError(ioe);
	    }
	}
    }

    @Override
    public void play(final ErrorLogger logger) {
	// Same rules as start.
	if (this.soundURL != null) {
	    try {
		// The player thread closes the stream when it is done
		final var soundStream = this.soundURL.openStream();
		new WAVPlayer(soundStream, logger).start();
	    } catch (final IOException ioe) {
		logger.logError(ioe);
	    }
	}
    }
}
