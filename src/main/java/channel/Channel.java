package channel;

/** The channel that a ChannelProvider hands out and closes; nothing is called on it. */
public interface Channel {}
