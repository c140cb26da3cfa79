/*
 * Contract for supplying a non-null Channel and for closing the provider.
 */
package app.channel;

import androidx.annotation.NonNull;

import channel.Channel;

public interface ChannelProvider {
    @NonNull Channel getChannel();
    void close();
}
