/**
 * WAV Audio Support.
 */
module com.tortevex.audio.wav {
    requires transitive com.tortevex.errorlogger;
    // Supplies javax.sound.sampled, which the player uses for decoding and output.
    requires java.desktop;
    exports com.tortevex.audio.wav;
}
