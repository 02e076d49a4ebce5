package audioprompt

/** The next action the voice prompt screen offers: STOP while recording, PAUSE while playing, PLAY when a take is ready. */
enum class PlaybackState { PLAY, PAUSE, STOP }
