package app.util;

/**
 * Tag type: {@code new CompatHelper((HmacOptions) null)} makes the HMAC key builder (type 27).
 */
public interface HmacOptions {
}
