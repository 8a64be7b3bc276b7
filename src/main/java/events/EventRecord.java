package events;

/** A recorded event; transport.Encoders.REPORT_CODEC writes it as JSON. */
public interface EventRecord {
}
