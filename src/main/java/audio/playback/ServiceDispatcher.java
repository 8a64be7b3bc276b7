/*
 * Implements many callback, factory and parser interfaces in a single class, where an int kind set
 * at construction selects the behavior inside each method. Each method reads kind on its own, so
 * one number means different things in different methods. For example, kind 9 encodes a
 * CrashReport as JSON in apply, rebuilds a TrackGroupInfo in fromBundle, and builds an
 * EntryPublisher in create. A caller must construct the instance with the kind that matches the
 * interface it will call through. The only state is kind, and parse creates a new instance with
 * kind 7 to read each frame of a thread.
 */
package audio.playback;

import reports.CrashReport;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import app.keyset.Holder;
import app.keyset.Host;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceDispatcher implements BundleableCreator, util.ListenerEvent, util.Action, dispatch.CallbackAction, extractor.ExtractorFactory, extractor.FramePredicate, decoder.Releasable, util.FlagsCallback, serialization.ObjectParser, hooks.Hook, tasks.TaskHandler, tasks.ResultHandler, wiring.Binding, wiring.Provider, flow.FlowStep, flow.FlowHandler, inject.ComponentFactory, exoplayer.ExtensionSupplier
{
    
    /**
     * Selects the branch in every switch of this class. A value that a method does not list goes
     * to that method's default branch.
     */
    public final int kind;

    public ServiceDispatcher(final int kind) {
        this.kind = kind;
    }
    
    /**
     * Kind 10 yields 403 and every other kind yields -1.
     */
    @Override
    public Object resolve(tasks.TaskRef request) 
    {
        switch(this.kind)
        {
            case 10:
                return 403;
            default:
                return -1;
        }
    }
    
    /**
     * Every branch only casts the result to Void. A null passes, and any other object throws
     * ClassCastException.
     */
    @Override
    public void onResult(Object result) {

        switch (this.kind) 
        {
            case 20:
            {
                Void ignored = (Void) result;
            }
            break;
            case 21:
            {
                Void ignored = (Void) result;
            }
            break;
            case 22:
            {
                Void ignored = (Void) result;
            }
            break;
            case 23:
            {
                Void ignored = (Void) result;
            }
            break;
            case 24:
            {
                Void ignored = (Void) result;
            }
            break;
            case 25:
            {
                Void ignored = (Void) result;
            }
            break;
            case 26:
            {
                Void ignored = (Void) result;
            }
            break;
            case 27:
            {
                Void ignored = (Void) result;
            }
            break;
            case 28:
            {
                Void ignored = (Void) result;
            }
            break;
            default: {
                Void ignored = (Void) result;
            }
        }
    }
    
    /**
     * Ignores kind, casts the argument to dispatch.Callback and invokes it. A null argument throws
     * NullPointerException and any other type throws ClassCastException.
     */
    @Override
    public void accept(Object callback) {
        ((dispatch.Callback) callback).invoke();
    }
    
    @Override
    public Object apply(Object o) {

        // Kind 9 serializes a CrashReport to JSON text and returns its UTF-8 bytes. Every other
        // kind writes an EventRecord through the report codec into a byte array.
        switch (this.kind) {
            case 9: {
                CrashReport report = (CrashReport) o;

                String json = serialization.ReportJson.CODEC.toJson(report);

                // The name lookup cannot fail, because every Java platform is required to support
                // UTF-8.
                Charset charset = Charset.forName("UTF-8");

                return json.getBytes(charset);
            }
            default: {
                events.EventRecord record = (events.EventRecord) o;

                // Calling getClass throws NullPointerException for a null record before any stream
                // is allocated.
                record.getClass();

                common.ReportCodec codec = transport.Encoders.REPORT_CODEC;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                try {
                    codec.encode(record, byteArrayOutputStream);
                } catch (IOException ignored) {
                }

                return byteArrayOutputStream.toByteArray();
            }
        }
    }
    
    @Override
    public void invoke(Object listener) {

        // Every branch does the same thing: it casts to Holder and calls getClass. A null listener
        // therefore throws NullPointerException, and a listener of another type throws
        // ClassCastException. No method of the holder itself is called.
        switch (this.kind) {
            case 0: {
                Holder holder = (Holder) listener;

                holder.getClass();
            }
            break;
            case 1: {
                Holder holder = (Holder) listener;

                holder.getClass();
            }
            break;
            case 2: {
                Holder holder = (Holder) listener;

                holder.getClass();
            }
            break;
            case 3: {
                Holder holder = (Holder) listener;

                holder.getClass();
            }
            break;
            default: {
                Holder holder = (Holder) listener;

                holder.getClass();
            }
            break;
        }

    }

    /**
     * Ignores the uri and headers and delegates to the no-argument createExtractors, so each call
     * returns a new array.
     */
    @Override
    public extractor.Extractor[] createExtractors(Uri uri, Map headers)
    {
        return this.createExtractors();
    }
    
    @Override
    public boolean evaluate(final int version, final int first, final int second, final int third, final int fourth) {
        // Matches the COMM or MLLT frame id; for version 2 only the first three characters count.
        // Example: with version 2, the bytes M, L, L followed by any fourth byte still match.
        boolean commMatch = first == 'C' && second == 'O' && third == 'M' && (fourth == 'M' || version == 2);
        boolean mlltMatch = first == 'M' && second == 'L' && third == 'L' && (fourth == 'T' || version == 2);
        // Example: version 3 with the bytes C, O, M, X fails both tests. Version 2 with the same
        // bytes passes the COMM test.
        return commMatch || mlltMatch;
    }
    
    @Override
    public Bundleable fromBundle(final Bundle bundle) {
        // Only kinds 6 and 7 store into result and break to the final return. Every other branch
        // returns directly. matches is used only by kinds 3 and 4.
        Bundleable result = null;
        boolean matches = true;
        // Kind 2 picks a rating subtype from the stored type, and kinds 3 and 4 each rebuild one
        // particular rating. Kind 6 rebuilds a Period, kind 7 a Window and kind 9 a
        // TrackGroupInfo. Any other kind rebuilds AudioSettings.
        switch(this.kind) {
            case 2: {
                // A missing type key reads as -1, which matches no branch and ends in
                // IllegalArgumentException. Type 0 goes to FlagRating, 1 to FractionRating, 2 to
                // ScaleRating and 3 to BinaryRating. The creators for types 2 and 3 are themselves
                // typed as ServiceDispatcher.
                final int ratingType = bundle.getInt(Rating.FIELD_RATING_TYPE, -1);
                Bundleable rating;
                bundling.CreatorAdapter creator;
                if(ratingType != 0) {
                    if(ratingType != 1) {
                        ServiceDispatcher dispatcher;
                        if(ratingType == 2) {
                            dispatcher = ScaleRating.CREATOR;
                        }
                        else {
                            if(ratingType != 3) {
                                throw new IllegalArgumentException(text.Strings.concat("Unknown RatingType: ", ratingType));
                            }
                            dispatcher = BinaryRating.CREATOR;
                        }
                        rating = dispatcher.fromBundle(bundle);
                    }
                    else {
                        creator = FractionRating.CREATOR;
                        rating = creator.fromBundle(bundle);
                    }
                }
                else {
                    creator = FlagRating.CREATOR;
                    rating = creator.fromBundle(bundle);
                }
                // The cast throws ClassCastException if a creator returns an object that is not a
                // Rating.
                return (Rating)rating;
            }
            case 3: {
                // Only a bundle whose stored rating type is 2 passes the checkArgument below, so a
                // bundle for another rating subtype is rejected instead of being read as a scale
                // rating.
                if(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) != 2) {
                    matches = false;
                }
                common.Preconditions.checkArgument(matches);
                // max defaults to 5, and a missing value reads as -1.0f, which selects the unrated
                // constructor. A stored value of exactly -1.0f is read the same way. Example: type
                // 2 with no max and value 3.5f gives ScaleRating(3.5f, 5).
                final int max = bundle.getInt(ScaleRating.FIELD_MAX, 5);
                final float value = bundle.getFloat(ScaleRating.FIELD_VALUE, -1.0f);
                if(value == -1.0f) {
                    result = new ScaleRating(max);
                }
                else {
                    result = new ScaleRating(value, max);
                }
                return result;
            }
            case 4: {
                // Requires rating type 3. The rated flag chooses between the valued constructor
                // and the unrated one, so a stored value is ignored when rated is false or absent.
                if(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) != 3) {
                    matches = false;
                }
                common.Preconditions.checkArgument(matches);
                if(bundle.getBoolean(BinaryRating.FIELD_RATED, false)) {
                    result = new BinaryRating(bundle.getBoolean(BinaryRating.FIELD_VALUE, false));
                }
                else {
                    result = new BinaryRating();
                }
                return result;
            }
            case 6: {
                // When a key is absent, window index and position fall back to 0, the placeholder
                // flag to false, and duration to the sentinel -9223372036854775807L.
                final int windowIndex = bundle.getInt(Period.FIELD_WINDOW_INDEX, 0);
                final long duration = bundle.getLong(Period.FIELD_DURATION, -9223372036854775807L);
                final long positionInWindow = bundle.getLong(Period.FIELD_POSITION_IN_WINDOW, 0L);
                final boolean placeholder = bundle.getBoolean(Period.FIELD_IS_PLACEHOLDER, false);
                // A missing marker sub-bundle yields MarkerState.NONE rather than null. A present
                // one is rebuilt through the MarkerState CREATOR.
                final Bundle markerBundle = bundle.getBundle(Period.FIELD_MARKER_STATE);
                markers.MarkerState markerState;
                if(markerBundle == null) {
                    markerState = markers.MarkerState.NONE;
                }
                else {
                    markerState = (markers.MarkerState)markers.MarkerState.CREATOR.fromBundle(markerBundle);
                }
                final Period period = new Period();
                result = period;
                // The two leading arguments are passed as null because the bundle carries no
                // values for them.
                period.set(null, null, windowIndex, duration, positionInWindow, markerState, placeholder);
                // Breaking here leads to the shared return of result at the end of the method.
                break;
            }
            case 7: {
                // A missing media item becomes MediaItem.EMPTY, while missing live settings below
                // stay null.
                final Bundle itemBundle = bundle.getBundle(Window.FIELD_MEDIA_ITEM);
                MediaItem mediaItem;
                if(itemBundle == null) {
                    mediaItem = MediaItem.EMPTY;
                }
                else {
                    mediaItem = (MediaItem)MediaItem.CREATOR.fromBundle(itemBundle);
                }
                // The presentation start, the window start, the epoch offset and the duration all
                // default to the same sentinel -9223372036854775807L when their keys are absent.
                final long presentationStart = bundle.getLong(Window.FIELD_PRESENTATION_START, -9223372036854775807L);
                final long windowStart = bundle.getLong(Window.FIELD_WINDOW_START, -9223372036854775807L);
                final long epochOffset = bundle.getLong(Window.FIELD_ELAPSED_REALTIME_EPOCH_OFFSET, -9223372036854775807L);
                final boolean seekable = bundle.getBoolean(Window.FIELD_IS_SEEKABLE, false);
                final boolean dynamic = bundle.getBoolean(Window.FIELD_IS_DYNAMIC, false);
                final Bundle liveBundle = bundle.getBundle(Window.FIELD_LIVE_SETTINGS);
                LiveSettings liveSettings;
                if(liveBundle == null) {
                    liveSettings = null;
                }
                else {
                    liveSettings = (LiveSettings)LiveSettings.CREATOR.fromBundle(liveBundle);
                }
                final boolean placeholder = bundle.getBoolean(Window.FIELD_IS_PLACEHOLDER, false);
                final long defaultPosition = bundle.getLong(Window.FIELD_DEFAULT_POSITION, 0L);
                final long duration = bundle.getLong(Window.FIELD_DURATION, -9223372036854775807L);
                final int firstPeriodIndex = bundle.getInt(Window.FIELD_FIRST_PERIOD_INDEX, 0);
                final int lastPeriodIndex = bundle.getInt(Window.FIELD_LAST_PERIOD_INDEX, 0);
                final long positionInFirstPeriod = bundle.getLong(Window.FIELD_POSITION_IN_FIRST_PERIOD, 0L);
                final Window window = new Window();
                result = window;
                // The uid always comes from Window.DEFAULT_UID and not from the bundle. The third
                // argument is always null.
                window.set(Window.DEFAULT_UID, mediaItem, null, presentationStart, windowStart, epochOffset, seekable, dynamic, liveSettings, defaultPosition, duration, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriod);
                // set takes no placeholder argument, so the flag is assigned after the call.
                window.isPlaceholder = placeholder;
                break;
            }
            case 9: {
                final app.keyset.Creator groupCreator = tracks.TrackGroup.CREATOR;
                final Bundle groupBundle = bundle.getBundle(TrackGroupInfo.FIELD_TRACK_GROUP);
                // getClass throws NullPointerException when the track group sub-bundle is missing.
                // The group is therefore required, while the support and selection arrays are
                // optional.
                groupBundle.getClass();
                final tracks.TrackGroup trackGroup = (tracks.TrackGroup)groupCreator.fromBundle(groupBundle);
                final int[] storedSupport = bundle.getIntArray(TrackGroupInfo.FIELD_TRACK_SUPPORT);
                final int length = trackGroup.length;
                // An absent array is replaced by a zero-filled or all-false array sized to
                // trackGroup.length. A stored array is used as read, with no length check here.
                // Example: a group of 3 tracks with no stored support array gets {0, 0, 0}.
                final int[] emptySupport = new int[length];
                int[] support;
                if(storedSupport == null) {
                    support = emptySupport;
                }
                else {
                    support = storedSupport;
                }
                final boolean[] storedSelected = bundle.getBooleanArray(TrackGroupInfo.FIELD_TRACK_SELECTED);
                final boolean[] emptySelected = new boolean[length];
                boolean[] selected;
                if(storedSelected == null) {
                    selected = emptySelected;
                }
                else {
                    selected = storedSelected;
                }
                // Adaptive support defaults to false when its key is absent.
                return new TrackGroupInfo(trackGroup, bundle.getBoolean(TrackGroupInfo.FIELD_ADAPTIVE_SUPPORTED, false), support, selected);
            }
            default: {
                // containsKey is checked before each getInt because getInt returns 0 for a missing
                // key. That matters for usage and capture policy, which default to 1 here. Content
                // type, flags and spatialization default to 0.
                final String contentTypeKey = attributes.AudioSettings.FIELD_CONTENT_TYPE;
                int contentType;
                if(bundle.containsKey(contentTypeKey)) {
                    contentType = bundle.getInt(contentTypeKey);
                }
                else {
                    contentType = 0;
                }
                final String flagsKey = attributes.AudioSettings.FIELD_FLAGS;
                int flags;
                if(bundle.containsKey(flagsKey)) {
                    flags = bundle.getInt(flagsKey);
                }
                else {
                    flags = 0;
                }
                final String usageKey = attributes.AudioSettings.FIELD_USAGE;
                int usage;
                if(bundle.containsKey(usageKey)) {
                    usage = bundle.getInt(usageKey);
                }
                else {
                    usage = 1;
                }
                final String capturePolicyKey = attributes.AudioSettings.FIELD_ALLOWED_CAPTURE_POLICY;
                int capturePolicy;
                if(bundle.containsKey(capturePolicyKey)) {
                    capturePolicy = bundle.getInt(capturePolicyKey);
                }
                else {
                    capturePolicy = 1;
                }
                final String spatializationKey = attributes.AudioSettings.FIELD_SPATIALIZATION_BEHAVIOR;
                int spatialization;
                if(bundle.containsKey(spatializationKey)) {
                    spatialization = bundle.getInt(spatializationKey);
                }
                else {
                    spatialization = 0;
                }
                return new attributes.AudioSettings(contentType, flags, usage, capturePolicy, spatialization);
            }
        }
        // Reached only by kinds 6 and 7, which store their object in result and break.
        return result;
    }
    
    @Override
    public Object parse(final JsonReader jsonReader) throws IOException {
        // threadName is declared outside the switch, but only kind 5 assigns or reads it.
        String threadName = null;
        // Kind 0 reads a rollout assignment, kinds 1 and 2 an entry, kind 3 an element, kind 4 a
        // library mapping and kind 5 a thread. Kind 6 reads a binary image, and kind 7 or any
        // other kind a stack frame. Every branch that walks an object itself calls beginObject
        // first and endObject last.
        switch(this.kind) {
            case 0: {
            	// The string switch maps each known name to a field number, and the nested if
            	// chain below handles it. Unknown names reach skipValue, so extra fields in the
            	// input are tolerated.
            	reports.AssignmentBuilder builder = new reports.AssignmentBuilder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    int field;
                    switch (name) {
                        case "parameterKey":
                            field = 0;
                            break;
                        case "templateVersion":
                            field = 1;
                            break;
                        case "rolloutVariant":
                            field = 2;
                            break;
                        case "parameterValue":
                            field = 3;
                            break;
                        default:
                            field = -1;
                            break;
                    }
                    // Field 0 (parameterKey) and field 3 (parameterValue) are strings, and each
                    // throws NullPointerException naming the field if nextString yields null.
                    // Field 1 (templateVersion) is read as a long.
                    if(field != 0) {
	                	if(field != 1) {
	                		if(field != 2) {
	                			if(field != 3) {
	                				jsonReader.skipValue();
	                			}
	                			else {
	                				String text = jsonReader.nextString();
	                				if(text == null) {
	                					throw new NullPointerException("Null parameterValue");
	                				}
	                				builder.parameterValue = text;
	                			}
	                		}
	                		else {
	                			// rolloutVariant is its own nested object. Both rolloutId and
	                			// variantId must appear in it, and other names in it are skipped.
	                			// endObject consumes its closing brace before the check.
	                			jsonReader.beginObject();
	                			String variantId = null;
	                			String rolloutId = null;
	                			while(jsonReader.hasNext()) {
	                				String innerName = jsonReader.nextName();
	                				if(!innerName.equals("variantId")) {
	                					if(!innerName.equals("rolloutId")) {
	                						jsonReader.skipValue();
	                						continue;
	                					}
	                					String rolloutText = jsonReader.nextString();
	                					if(rolloutText == null) {
	                						throw new NullPointerException("Null rolloutId");
	                					}
	                					rolloutId = rolloutText;
	                				}
	                				else {
	                					String variantText = jsonReader.nextString();
	                					if(variantText == null) {
	                						throw new NullPointerException("Null variantId");
	                					}
	                					variantId = variantText;
	                				}
	                			}
	                			jsonReader.endObject();
	                			// Example: a nested object holding only variantId throws
	                			// IllegalStateException with the message "Missing required
	                			// properties: rolloutId".
	                			if(rolloutId == null || variantId == null) {
	                				StringBuilder sb = new StringBuilder();
	                				if(rolloutId == null) {
	                					sb.append(" rolloutId");
	                				}
	                				if(variantId == null) {
	                					sb.append(" variantId");
	                				}
	                				throw new IllegalStateException(text.Strings.concat("Missing required properties:", sb));
	                			}
	                			builder.rolloutVariant = new reports.RolloutVariant(rolloutId, variantId);
	                			continue;
	                		}
	                	}
	                	else {
	                		// Bit 1 of setFields records that templateVersion was read, since a
	                		// long has no unset value of its own.
	                		builder.templateVersion = jsonReader.nextLong();
	                		builder.setFields |= 1;
	                	}
                	}
                	else {
                		String text = jsonReader.nextString();
                		if(text == null) {
                            throw new NullPointerException("Null parameterKey");
                        }
                		builder.parameterKey = text;
                	}
                }
                // Consumes the closing brace, so the caller's reader is left positioned after this
                // object.
                jsonReader.endObject();
                return builder.build();
            }
            case 1: {
                // Kinds 1 and 2 both read an entry through the same helper.
                return serialization.ReportJson.parseEntry(jsonReader);
            }
            case 2: {
                return serialization.ReportJson.parseEntry(jsonReader);
            }
            case 3: {
                return serialization.ReportJson.parseElement(jsonReader);
            }
            case 4: {
                common.ReportCodec mapping = new common.ReportCodec(2);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    int field = -1;
                    // Switching on hashCode and then confirming with equals means that a different
                    // name with the same hash stays at -1 and is skipped.
                    switch (name.hashCode()) {
                        case 230943785: {
                            if (name.equals("buildId")) {
                                field = 2;
                            }
                            break;
                        }
                        case 3002454: {
                            if (name.equals("arch")) {
                                field = 1;
                            }
                            break;
                        }
                        case -609862170: {
                            if (name.equals("libraryName")) {
                                field = 0;
                            }
                            break;
                        }
                    }
                    // Each string field throws NullPointerException naming the field if nextString
                    // yields null. This loop does not itself check that all three fields appeared.
                    if (field == 0) {
                        String libraryName = jsonReader.nextString();
                        if (libraryName == null) {
                            throw new NullPointerException("Null libraryName");
                        }
                        mapping.libraryName = libraryName;
                    } else if (field == 1) {
                        String arch = jsonReader.nextString();
                        if (arch == null) {
                            throw new NullPointerException("Null arch");
                        }
                        mapping.arch = arch;
                    } else if (field == 2) {
                        String buildId = jsonReader.nextString();
                        if (buildId == null) {
                            throw new NullPointerException("Null buildId");
                        }
                        mapping.buildId = buildId;
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                return mapping.build();
            }
            case 5: {
                // Bit 0x1 of setFlags records that importance was read, because an int has no
                // unset value. Name and frames use null to mean unset.
                byte setFlags = 0;
                int importance = 0;
                List frames = null;
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    int field = -1;
                    switch (name.hashCode()) {
                        case 2125650548: {
                            if (name.equals("importance")) {
                                field = 2;
                            }
                            break;
                        }
                        case 3373707: {
                            if (name.equals("name")) {
                                field = 1;
                            }
                            break;
                        }
                        case -1266514778: {
                            if (name.equals("frames")) {
                                field = 0;
                            }
                            break;
                        }
                    }
                    if (field == 0) {
                        // Each element of the frames array is read by a new instance with kind 7,
                        // which parses a stack frame.
                        frames = serialization.ReportJson.parseArray(jsonReader, new ServiceDispatcher(7));
                        if (frames == null) {
                            throw new NullPointerException("Null frames");
                        }
                    } else if (field == 1) {
                        String text = jsonReader.nextString();
                        threadName = text;
                        if (text == null) {
                            throw new NullPointerException("Null name");
                        }
                    } else if (field == 2) {
                        importance = jsonReader.nextInt();
                        setFlags |= 0x1;
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // setFlags != 1 is the same test as bit 0x1 being clear, because 0x1 is the only
                // bit this branch sets. Example: name and frames without importance throws
                // IllegalStateException with the message "Missing required properties:
                // importance".
                if (setFlags != 1 || threadName == null || frames == null) {
                    StringBuilder sb = new StringBuilder();
                    if (threadName == null) {
                        sb.append(" name");
                    }
                    if ((setFlags & 0x1) == 0x0) {
                        sb.append(" importance");
                    }
                    if (frames == null) {
                        sb.append(" frames");
                    }
                    throw new IllegalStateException(text.Strings.concat("Missing required properties:", sb));
                }
                return new reports.ThreadInfo(threadName, importance, frames);
            }
            case 6: {
                // baseAddress sets bit 0x1 and size sets bit 0x2, so having both gives 3. uuid
                // stays null when absent and is not required.
                byte setFlags = 0;
                String imageName = null;
                String uuid = null;
                long baseAddress = 0L;
                long size = 0L;
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    final String name = jsonReader.nextName();
                    int field;
                    switch (name) {
                        case "name":
                            field = 0;
                            break;
                        case "size":
                            field = 1;
                            break;
                        case "uuid":
                            field = 2;
                            break;
                        case "baseAddress":
                            field = 3;
                            break;
                        default:
                            field = -1;
                            break;
                    }
                    if(field != 0) {
                    	if(field != 1) {
                    		if(field != 2) {
                    			if(field != 3) {
                    				jsonReader.skipValue();
                    			}
                    			else {
                    				baseAddress = jsonReader.nextLong();
                    				setFlags = (byte)(setFlags | 0x1);
                    			}
                    		}
                    		else {
                    			// The decoded bytes become text in CrashReport.CHARSET.
                    			uuid = new String(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP), CrashReport.CHARSET);
                    		}
                    	}
                    	else {
                    		size = jsonReader.nextLong();
                    		setFlags = (byte)(setFlags | 0x2);
                    	}
                    }
                    else {
                    	String nameValue = jsonReader.nextString();
                    	if(nameValue == null) {
                    		throw new NullPointerException("Null name");
                    	}
                    	imageName = nameValue;
                    }
                }
                jsonReader.endObject();
                // Example: an object with only name and size gives setFlags 2, so it throws with
                // the message "Missing required properties: baseAddress".
                if ((setFlags != 3 || imageName == null)) {
                    final StringBuilder sb = new StringBuilder();
                    if ((setFlags & 0x1) == 0x0) {
                        sb.append(" baseAddress");
                    }
                    if ((setFlags & 0x2) == 0x0) {
                        sb.append(" size");
                    }
                    if (imageName == null) {
                        sb.append(" name");
                    }
                    throw new IllegalStateException(text.Strings.concat("Missing required properties:", sb));
                }
                return new reports.BinaryImage(baseAddress, size, imageName, uuid);
            }
            case 7: {
                // Kind 7 is the kind that kind 5 uses for each frame. The default branch reads a
                // frame the same way for any other kind.
                return serialization.ReportJson.parseFrame(jsonReader);
            }
            default: {
                return serialization.ReportJson.parseFrame(jsonReader);
            }
        }
    }
    
    @Override
    public void onEvents(Object listener, util.FlagSet flags) {
        // Only casts the listener to Holder.
        Holder holder = (Holder) listener;
    }

    @Override
    public Object create(di.Container container) {
        // Returns the component that kind selects, built from the container. Kinds 1 to 3 cast
        // what get returns on three different registrar fields to ScheduledExecutorService, so a
        // value of another type throws ClassCastException. Kind 4 returns the shared
        // InlineExecutor instance.
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                return executors.InlineExecutor.INSTANCE;
            case 5:
                return TransportRegistrar.b(container);
            case 6:
                return TransportRegistrar.c(container);
            case 7:
                return TransportRegistrar.a(container);
            case 8:
                return FirebaseInstallationsRegistrar.a(container);
            case 9: {
                // The set of Entry components is read from the container on each call, while the
                // registry below is shared across calls.
                Set entries = container.setOf(platform.Entry.class);
                // Lazily creates the shared registry instance.
                platform.EntryRegistry entryRegistry = platform.EntryRegistry.instance;
                if (entryRegistry == null) {
                    synchronized (platform.EntryRegistry.class) {
                        // Reading the field a second time inside the lock stops two threads that
                        // both saw null from each creating a registry.
                        entryRegistry = platform.EntryRegistry.instance;
                        if (entryRegistry == null) {
                            entryRegistry = new platform.EntryRegistry();
                            platform.EntryRegistry.instance = entryRegistry;
                        }
                    }
                }
                return new platform.EntryPublisher(entries, entryRegistry);
            }
            case 10:
                return FirebaseSessionsRegistrar.d(container);
            case 11:
                return FirebaseSessionsRegistrar.a(container);
            case 12:
                return FirebaseSessionsRegistrar.e(container);
            case 13:
                return FirebaseSessionsRegistrar.b(container);
            case 14:
                return FirebaseSessionsRegistrar.c(container);
            default:
                // Covers kind 15 and any other kind not listed above.
                return FirebaseSessionsRegistrar.f(container);
        }
    }

    /**
     * Each call allocates a new array holding a new StreamExtractor, so callers never share an
     * extractor instance.
     */
    public extractor.Extractor[] createExtractors()
    {
        return new extractor.Extractor[] { new formats.StreamExtractor() };
    }
    
     public Constructor supplyConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // Kind 16 calls the static FlacLibrary.isAvailable by reflection. It returns the
        // FlacExtractor constructor that takes an int only when that call yields Boolean.TRUE, and
        // null otherwise. Every other kind returns the no-argument MidiExtractor constructor. A
        // class that cannot be found throws ClassNotFoundException, and a class that is not an
        // Extractor subtype throws ClassCastException from asSubclass.
        switch(this.kind)
         {
            case 16:
                 return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0])) ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(extractor.Extractor.class).getConstructor(Integer.TYPE) : null;
             default:
                 return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(extractor.Extractor.class).getConstructor(new Class[0]);
         }
    }
    
    /**
     * Does nothing for every kind, since the only state is kind.
     */
    @Override
    public void release() {
    }

    /**
     * Both branches only cast the value, to Snapshot for kind 13 and to Update otherwise, and then
     * return a task already completed with null. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public tasks.PendingTask then(Object value) {
        switch (this.kind) {
            case 13:
                settings.Snapshot snapshot = (settings.Snapshot) value;

                return reports.Results.completed(null);
            default:
                settings.Update update = (settings.Update) value;

                return reports.Results.completed(null);
        }
    }
    
    public ServiceDispatcher(final Host host, final int id, final int kind) {
        this.kind = kind;
    }
}
