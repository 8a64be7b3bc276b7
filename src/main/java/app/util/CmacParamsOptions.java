package app.util;

/**
 * Tag type: {@code new CompatHelper((CmacParamsOptions) null)} makes the AES-CMAC parameters builder (type 26).
 */
public interface CmacParamsOptions {
}
