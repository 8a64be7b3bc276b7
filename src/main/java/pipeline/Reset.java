package pipeline;

/** Marker; KeysetHandler overrides nothing from it. */
public interface Reset {
}
