/*
 * Checks that WAVFactory plays a WAV given by file name or by URL and writes exactly the WAV's
 * sample bytes to target/sound.raw. It also checks that failures go to the ErrorLogger instead of
 * being thrown. Each test builds a WAV with AudioSystem, then runs the factory calls through play,
 * which waits for the player threads before the assertions read the output. The logger keeps
 * errors in the logged list so tests can check them.
 */
package com.tortevex.audio.wav;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.tortevex.errorlogger.ErrorLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WAVFactoryTest {
    // Fields
    private static final Path SOUND = Path.of("target/sound.raw");
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<Exception> logged = new ArrayList<>();
    private final ErrorLogger logger = new ErrorLogger() {
	@Override
	public void logError(final Exception e) {
	    WAVFactoryTest.this.logged.add(e);
	}
    };

    // Methods
    // Writes a 16-bit WAV of 3000 varied frames and returns its sample bytes.
    private static byte[] writeWAV(final Path wav, final int channels) throws IOException {
	// 3000 frames times 2 bytes per 16-bit sample times the channel count: 6000 bytes for mono,
	// 12000 for stereo.
	final var samples = new byte[3000 * 2 * channels];
	new Random(channels).nextBytes(samples);
	// 8000 Hz, signed and little-endian, the PCM byte order WAV uses, so the file's data section
	// is exactly samples.
	final var format = new AudioFormat(8000, 16, channels, true, false);
	AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format, 3000),
		AudioFileFormat.Type.WAVE, wav.toFile());
	return samples;
    }

    // Runs the calls on a fresh device file and waits for the player threads to end.
    private static void play(final Runnable calls) throws Exception {
	// Deleting first means a run that plays nothing leaves no file, which the missing-file check
	// relies on.
	Files.deleteIfExists(SOUND);
	calls.run();
	// start and play return at once, so without these joins the assertions could read partial
	// output.
	for (final var thread : Thread.getAllStackTraces().keySet()) {
	    if (thread instanceof WAVPlayer) {
		thread.join();
	    }
	}
    }

    @Test
    void playsFileByName(@TempDir final Path dir) throws Exception {
	final var wav = dir.resolve("mono.wav");
	final var samples = writeWAV(wav, 1);
	play(() -> WAVFactory.create(wav.toString()).start(this.logger));
	assertArrayEquals(samples, Files.readAllBytes(SOUND));
	assertEquals(List.of(), this.logged);
    }

    @Test
    void playsResourceByURL(@TempDir final Path dir) throws Exception {
	final var wav = dir.resolve("stereo.wav");
	final var samples = writeWAV(wav, 2);
	final var zip = dir.resolve("sounds.zip");
	try (final var out = new ZipOutputStream(Files.newOutputStream(zip))) {
	    out.putNextEntry(new ZipEntry("stereo.wav"));
	    out.write(Files.readAllBytes(wav));
	}
	// The jar: URL points inside the zip, so the sound is read through a URL rather than a file
	// path.
	final var url = new URL("jar:" + zip.toUri() + "!/stereo.wav");
	play(() -> WAVFactory.create(url).play(this.logger));
	assertArrayEquals(samples, Files.readAllBytes(SOUND));
	assertEquals(List.of(), this.logged);
    }

    @Test
    void logsFailuresAndIgnoresMissingFiles(@TempDir final Path dir) throws Exception {
	final var missing = dir.resolve("missing.wav");
	play(() -> {
	    WAVFactory.create(missing.toString()).start(this.logger);
	    // Neither a missing file nor a null name gives output or a log entry.
	    WAVFactory.create((String) null).play(this.logger);
	});
	assertFalse(Files.exists(SOUND));
	assertEquals(List.of(), this.logged);
	final var text = Files.writeString(dir.resolve("text.wav"), "not a WAV file");
	play(() -> WAVFactory.create(text.toString()).play(this.logger));
	final var url = missing.toUri().toURL();
	play(() -> WAVFactory.create(url).start(this.logger));
	// The text file gives an UnsupportedAudioFileException, and the missing URL then gives an
	// IOException.
	assertEquals(2, this.logged.size());
	assertInstanceOf(UnsupportedAudioFileException.class, this.logged.get(0));
	assertInstanceOf(IOException.class, this.logged.get(1));
    }
}
