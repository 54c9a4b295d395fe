/*
 * On each click, sends a PersonsCount input that carries the captured count minus one, as text, to
 * the channel. It sends only while count is above 1, so the value sent is never below 1. With
 * count 3 it sends "2". With count 1 it sends nothing.
 */
package ua.com.wl.presentation.views.binding;

import android.view.View;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;

import ua.com.wl.presentation.screens.cart.ordering.PreOrderInput;

public final class DecrementClickListener implements View.OnClickListener {
    public final SendChannel<PreOrderInput> channel;
    public final int count;

    public DecrementClickListener(int count, SendChannel<PreOrderInput> channel) {
        this.count = count;
        this.channel = channel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int count = this.count;
        if (count > 1) {
            SendChannel<PreOrderInput> channel = this.channel;
            if (channel == null) {
                return;
            }
            // trySendBlocking can block the clicking thread until the channel accepts the value or
            // is closed.
            ChannelsKt.trySendBlocking(channel,
                    new PreOrderInput.PersonsCount(String.valueOf(count - 1)));
        }
    }
}
