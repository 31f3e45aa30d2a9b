/*
 * Wraps the two server calls used by the loader: fetching the next message, optionally filtered by
 * type, and reporting what happened to a displayed message. Fetch responses are passed to the
 * consumer given at construction, and the display reports need no reply.
 */
package com.bralatro.android.mvp.richinplatformmessaging;

import android.support.annotation.Nullable;
import android.util.Pair;

import com.bralatro.android.events.ripmessaging.GetNextRichInPlatformMessageRequestEvent;
import com.bralatro.android.events.ripmessaging.GetNextRichInPlatformMessageResponseEvent;
import com.bralatro.android.events.ripmessaging.RichInPlatformMessageDisplayRequestEvent;
import com.bralatro.android.tasks.GetNextRichInPlatformMessageTask;
import com.bralatro.android.tasks.RichInPlatformMessageDisplayEventTask;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageProto;
import com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageTypeProto;

import io.reactivex.functions.Consumer;

class RIPMessagingNetworkEventHandler {
  private Consumer<RichInPlatformMessageProto> nextEventListener;
  /**
   * A null response event is dropped. A response whose message is null still reaches the listener
   * as null, which the loader treats as "nothing more".
   */
  private Consumer<GetNextRichInPlatformMessageResponseEvent> getNextEventTaskListener = new Consumer<GetNextRichInPlatformMessageResponseEvent>() {
    @Override
    public void accept(GetNextRichInPlatformMessageResponseEvent event) throws Exception {
      if (event!=null && nextEventListener!=null) {
        nextEventListener.accept(event.getRipMessage());
      }
    }
  };

  public RIPMessagingNetworkEventHandler(Consumer<RichInPlatformMessageProto> nextEventListener) {
    this.nextEventListener = nextEventListener;
  }

  public void fetchNextEvent(@Nullable Pair<RichInPlatformMessageTypeProto, String> filter) {
    // Without a listener the fetch is skipped entirely, because nothing could receive the result.
    if (null == nextEventListener) return;
    GetNextRichInPlatformMessageRequestEvent event = GetNextRichInPlatformMessageRequestEvent.create();

    // The filter applies only when its type is non-null; its second element, the dialog id, is
    // passed on even when null.
    if (filter != null && filter.first != null) {
      event.addFilteredItem(filter.first, filter.second);
    }
    new GetNextRichInPlatformMessageTask(event, getNextEventTaskListener).dispatch();
  }

  public void sendDisplayRequestEvent(RichInPlatformMessageDisplayRequestEvent displayRequestEvent) {
    // A null event is ignored, so callers may pass a handler result without checking it.
    if (displayRequestEvent == null) return;
    new RichInPlatformMessageDisplayEventTask(displayRequestEvent).dispatch();
  }
}
