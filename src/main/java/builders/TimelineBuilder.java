package builders;

/** Made once by EmptyTimeline's static block; it holds nothing. */
public final class TimelineBuilder {
}
