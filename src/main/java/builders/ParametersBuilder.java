package builders;

/**
 * Marks a parameters builder.
 */
public interface ParametersBuilder {
}
