/*
 * On each click, sends a PersonsCount input that carries the captured count plus one, as text, to
 * the channel. It sends only while count is below 99, so the value sent never goes above 99. With
 * count 98 it sends "99". With count 99 it sends nothing.
 */
package ua.com.wl.presentation.views.binding;

import android.view.View;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;

import ua.com.wl.presentation.screens.cart.ordering.PreOrderInput;

public final class IncrementClickListener implements View.OnClickListener {
    public final SendChannel<PreOrderInput> channel;
    public final int count;

    public IncrementClickListener(int count, SendChannel<PreOrderInput> channel) {
        this.count = count;
        this.channel = channel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int count = this.count;
        if (count < 99) {
            SendChannel<PreOrderInput> channel = this.channel;
            if (channel == null) {
                return;
            }
            // trySendBlocking may hold the clicking thread until the channel takes the value or
            // closes.
            ChannelsKt.trySendBlocking(channel,
                    new PreOrderInput.PersonsCount(String.valueOf(count + 1)));
        }
    }
}
