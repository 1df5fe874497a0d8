/*
 * Serves two roles, depending on the constructor that built it: a view binding whose root is a
 * LinearLayout, or an event logger whose Object fields hold a transport context, an action, an
 * encoding and a transport runtime. logEvent puts the event's priority onto the context,
 * serializes the payload into a timestamped record and hands a task carrying both to the runtime
 * scheduler's executor. Each Object field is cast by whichever method reads it, so an instance
 * works with a method only if its constructor filled the fields with the types that method casts
 * to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import action.HyperlinkAction;
import callback.ScheduleCallback;
import encoding.ObjectEncoder;
import events.Encoding;
import events.Event;
import events.Priority;
import payload.EventPayload;
import scheduling.Scheduler;
import tasks.ScheduleTask;
import transport.EncodedPayload;
import transport.EventMetadataBuilder;
import transport.EventRecordBuilder;
import transport.PrioritizedContext;
import transport.SendRequestBuilder;
import transport.TransportContext;
import transport.TransportContextBuilder;
import transport.TransportRuntime;

public final class FcmEventBinding implements ViewBinding {
    /**
     * Cast on read: logEvent expects clock to hold a HyperlinkAction, encoder an Encoding,
     * eventPayload a TransportRuntime and transportContext a TransportContext, while getRoot
     * expects transportContext to hold a LinearLayout.
     */
    public Object clock;
    public Object encoder;
    public Object eventPayload;

    /**
     * Set to 0 by the four-view constructor, to 4 by the no-argument one, and to the caller's type
     * by the five-argument one.
     */
    public final int variant;
    public Object transportContext;

    /**
     * rootLayout goes into transportContext, which is the field getRoot casts and returns.
     */
    public FcmEventBinding(LinearLayout rootLayout, ImageView buttonProfil, LinearLayout layoutButtons, ImageView phoneNumberCheck) {
        this.variant = 0;
        this.transportContext = rootLayout;
        this.clock = buttonProfil;
        this.encoder = layoutButtons;
        this.eventPayload = phoneNumberCheck;
    }

    /**
     * Leaves all four Object fields null, so getRoot returns null and logEvent throws on the
     * missing transport context.
     */
    public FcmEventBinding() {
        this.variant = 4;
    }

    /**
     * f becomes the transport context, v the encoding, obj2 the action and expDate the transport
     * runtime.
     */
    public FcmEventBinding(int type, Object f, Object v, Object obj2, Object expDate) {
        this.variant = type;
        this.transportContext = f;
        this.encoder = v;
        this.clock = obj2;
        this.eventPayload = expDate;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return (LinearLayout) this.transportContext;
    }

    /**
     * Throws NullPointerException before scheduling anything when any of these is null: the
     * transport context, the event, its priority, its payload, the context's backend name, the
     * action, the runtime or its scheduler. Throws ClassCastException when a field holds another
     * type.
     */
    public void logEvent(Event event) {
        ScheduleCallback buffer = new ScheduleCallback(10);
        SendRequestBuilder localBuilder = new SendRequestBuilder();
        TransportContext transportContext = (TransportContext) this.transportContext;
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        // The transport name is a fixed string, so every event sent here goes under the same name.
        localBuilder.transportContext = transportContext;
        localBuilder.event = event;
        localBuilder.transportName = "FCM_CLIENT_EVENT_LOGGING";
        localBuilder.action = (HyperlinkAction) this.clock;
        localBuilder.encoding = (Encoding) this.encoder;
        if (!"".isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(""));
        }

        // In the locals below, transportName holds the Event, contextStr the transport-name
        // string, transportFactory the action and encodedPayload the Encoding.
        TransportContext context = localBuilder.transportContext;
        String contextStr = localBuilder.transportName;
        Event transportName = localBuilder.event;
        HyperlinkAction transportFactory = localBuilder.action;
        Encoding encodedPayload = localBuilder.encoding;
        TransportRuntime eventContext = (TransportRuntime) this.eventPayload;

        Priority priority = transportName.priority;
        context.getClass();
        TransportContextBuilder transportContextBuilder = new TransportContextBuilder();
        // This DEFAULT never survives: the event's priority replaces it below, or a null check
        // throws first.
        transportContextBuilder.priority = Priority.DEFAULT;
        String str = context.getBackendName();
        if (str == null) {
            throw new NullPointerException("Null backendName");
        }

        transportContextBuilder.backendName = str;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }

        transportContextBuilder.priority = priority;
        transportContextBuilder.extras = context.getExtras();
        // The new context keeps the original backend name and extras but carries the event's
        // priority; it is what the scheduled task receives.
        PrioritizedContext transportContexts = transportContextBuilder.build();

        EventMetadataBuilder eventMetadataBuilder = new EventMetadataBuilder();
        eventMetadataBuilder.metadata = new HashMap<>();
        // Both times are read from the runtime's two clocks when logEvent runs, not taken from the
        // event.
        eventMetadataBuilder.eventMillis = eventContext.eventClock.getTime();
        eventMetadataBuilder.uptimeMillis = eventContext.uptimeClock.getTime();
        if (contextStr == null) {
            throw new NullPointerException("Null transportName");
        } else {
            eventMetadataBuilder.transportName = contextStr;
            // getClass() here only forces a NullPointerException when no action was set; the
            // payload check below works the same way.
            transportFactory.getClass();
            EventPayload eventInternal = transportName.payload;
            eventInternal.getClass();
            ObjectEncoder objectEncoder = com.google.firebase.messaging.v_2.a;
            objectEncoder.getClass();
            // The payload is serialized fully into memory, and the resulting bytes are tagged with
            // the Encoding from the request.
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            try {
                objectEncoder.encode(eventInternal, out);
            } catch (IOException ignored) {
                // A failed write is ignored; whatever was written is sent
            }

            byte[] bytes = out.toByteArray();
            eventMetadataBuilder.encodedPayload = new EncodedPayload(encodedPayload, bytes);
            eventMetadataBuilder.code = null;
            EventRecordBuilder eventRecordBuilder = eventMetadataBuilder.build();
            Scheduler scheduler = (Scheduler) eventContext.scheduler;
            scheduler.getClass();
            // The task bundles the scheduler, the new prioritized context, the callback created at
            // the start and the built record; running it is left to the scheduler's executor.
            ScheduleTask dispatch = new ScheduleTask(scheduler, transportContexts, buffer, eventRecordBuilder);
            scheduler.executor.execute(dispatch);
        }
    }
}
