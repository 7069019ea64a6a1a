// Plays a WAV file by name, or a WAV resource given as -url URL.
import com.tortevex.audio.wav.WAVFactory;
import com.tortevex.errorlogger.ErrorLogger;

import java.net.URL;

public class PlayWAV {
    // Methods
    public static void main(final String[] args) throws Exception {
	final var sound = args[0].equals("-url") ? WAVFactory.create(new URL(args[1]))
		: WAVFactory.create(args[0]);
	sound.play(new ErrorLogger());
    }
}
