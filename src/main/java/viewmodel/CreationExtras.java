package viewmodel;

/** The extra values a view-model factory is given when it makes a model. */
public interface CreationExtras {
}
