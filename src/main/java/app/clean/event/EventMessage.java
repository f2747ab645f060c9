package app.clean.event;

import j.j.i.d;

/**
 * Pairs an integer type tag with a d payload. toString labels it EventBusMessage.
 */
public class EventMessage<T1, T2> {
    public int type;
    public d<T1, T2> message;

    public EventMessage(int type, d<T1, T2> message) {
        this.type = type;
        this.message = message;
    }

    public d<T1, T2> getMessage() {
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
