package drm;

/** A DRM session manager, handed in by the app. */
public interface DefaultDrmSessionManager {
}
