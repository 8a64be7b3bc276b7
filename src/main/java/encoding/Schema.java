package encoding;

/** Describes the fields of an encoded object. */
public interface Schema {
}
