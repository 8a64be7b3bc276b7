package app.util;

/**
 * Tag type: {@code new CompatHelper((CmacKeyOptions) null)} makes the AES-CMAC key builder (type 25).
 */
public interface CmacKeyOptions {
}
