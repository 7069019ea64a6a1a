package com.tortevex.audio.wav;

import com.tortevex.errorlogger.ErrorLogger;

import java.net.URL;

public abstract class WAVFactory {
    // Methods
    public static WAVFactory create(final String wavfile) {
	return new WAVFile(wavfile);
    }

    public static WAVFactory create(final URL resURL) {
	return new WAVResource(resURL);
    }

    // Returns at once; the sound plays on its own thread.
    public abstract void start(final ErrorLogger logger);

    // Same as start.
    public abstract void play(final ErrorLogger logger);
}
