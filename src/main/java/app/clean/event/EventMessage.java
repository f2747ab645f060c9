package app.clean.event;

import androidx.core.util.Pair;

/**
 * Pairs an integer type tag with a Pair payload. toString labels it EventBusMessage.
 */
public class EventMessage<T1, T2> {
    public int type;
    public Pair<T1, T2> message;

    public EventMessage(int type, Pair<T1, T2> message) {
        this.type = type;
        this.message = message;
    }

    public Pair<T1, T2> getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "EventBusMessage{" +
                "type=" + type +
                ", message=" + message +
                '}';
    }
}
