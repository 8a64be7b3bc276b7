/*
 * Combines unrelated helper roles in one class: it reads a TypedArray and loads fonts, picks and
 * drives media extractors, writes timestamped samples, tracks DRM provisioning sessions, maps
 * audio speed positions, builds keys and parameters, looks up ViewModels and builds small configs.
 * Each constructor fixes type and fills primary, secondary and tertiary with the objects its role
 * needs. Each method casts those slots back to the classes it expects, so calling a method on an
 * instance built for another role fails at the cast. Several roles keep state between calls: a
 * builder clears or checks its slots, extractor selection caches its choice in secondary, and the
 * DRM role keeps its session set in primary.
 */
package app.util

import android.content.ClipDescription
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import org.xmlpull.v1.XmlPullParserException

/**
 * Several small helpers share this class; [type] selects which one an instance acts as
 * and decides how [primary], [secondary] and [tertiary] are read.
 */
open class CompatHelper : inputcontent.ContentInfoImpl, viewcore.ViewCallback, mediats.SectionPayloadReader,
    exots.SectionPayloadReader, upstream.DataSourceFactory {

    /**
     * Constructors set the role selector, and methods such as adjustPositionUs,
     * serializeParameters, releaseExtractor and assertInitialized branch on it; for example 8
     * selects the mediaextractor path and any other value selects the exoextractor path.
     */
    @JvmField
    var type: Int = 0

    /**
     * Holds the role's main object, such as the Context for attribute reading, the key size for
     * the CMAC parameter builder, the session set for DRM, the format for the sample reader or the
     * ViewModelStore.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Depending on type this holds the TypedArray, the chosen extractor, the timestamp adjuster,
     * the provisioning session, the key material or the tag size.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Depending on type this holds the reused TypedValue, the current extractor input, the track
     * output, the sonic processor, the default creation extras or the ID requirement that
     * serializeParameters reads.
     */
    @JvmField
    var tertiary: Any? = null

    companion object {
        @JvmField
        var instance: CompatHelper? = null

        /**
         * Reads the attributes with default style resource 0 and wraps the TypedArray in a type 2
         * reader; the caller owns that array and must call recycleAttributes after the last read.
         */
        @JvmStatic
        fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): CompatHelper {
            return CompatHelper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }

    /**
     * The attribute getters below assume the type 2 layout, with secondary as the TypedArray and
     * primary as the Context. This one rounds the dimension to whole pixels, so a small nonzero
     * dimension still gives at least one pixel.
     */
    fun getDimensionSize(index: Int, defValue: Int): Int {
        return (secondary as TypedArray)
            .getDimensionPixelSize(index, defValue)
    }

    /**
     * Resolves the font reference in the attribute, serves it from the shared typeface cache when
     * present, and otherwise loads it from a font-family XML or a single font file. Success is
     * reported through onFontLoaded and the typeface is returned. Every failure after the
     * restricted-context check ends in onFontFailed and a null return.
     */
    fun getFont(index: Int, style: Int, fontCallback: textcompat.FontCallback): Typeface? {
        // An id of 0 means the attribute is absent or is not a reference, so null is returned
        // without calling the callback at all.
        val fontId: Int = (secondary as TypedArray).getResourceId(index, 0)
        if (fontId == 0) {
            return null
        }
        // The TypedValue is created on first use and kept in tertiary, so later calls reuse it;
        // getValue overwrites its contents on each call.
        if (tertiary == null) {
            tertiary = TypedValue()
        }
        val context = primary as Context
        val value = tertiary as TypedValue
        // In a restricted context no font is resolved and the callback is never called; the method
        // just returns null.
        if (!context.isRestricted) {
            val resources = context.resources
            // With resolveRefs true, reference chains are followed, so value.string holds the
            // final file path, for example res/font/body.ttf.
            resources.getValue(fontId, value, true)
            val string: CharSequence? = value.string
            if (string == null) {
                throw Resources.NotFoundException(
                    "Resource \"" + resources.getResourceName(fontId) + "\" ("
                            + Integer.toHexString(fontId) + ") is not a Font: " + value
                )
            }
            val file = string.toString()
            // Only paths under res/ are loaded; any other path skips to the onFontFailed call
            // below.
            if (file.startsWith("res/")) {
                val assetCookie = value.assetCookie
                val cache = fontcompat.TypefaceCompat.typefaceCache
                // The cache key is built from resources, id, path, asset cookie and style. A hit
                // is reported and returned without parsing anything.
                var loaded = cache.get(
                    fontcompat.TypefaceCompat.createResourceUid(resources, fontId, file, assetCookie, style)
                ) as Typeface?
                if (loaded != null) {
                    fontCallback.onFontLoaded(loaded)
                    return loaded
                }
                var message = "Failed to read xml resource "
                var error: Exception? = null
                try {
                    // The extension check is case-insensitive, so .XML also counts. A null parse
                    // result has no font-family element and fails at once; otherwise family
                    // loading is handed to createFromResourcesFamilyXml along with the callback,
                    // and this branch writes nothing to the cache.
                    if (file.lowercase(Locale.getDefault()).endsWith(".xml")) {
                        val entry = fontparser.FontResourcesParser.parse(resources.getXml(fontId), resources)
                        if (entry == null) {
                            Log.e("ResourcesCompat", "Failed to find font-family tag")
                            fontCallback.onFontFailed()
                            return null
                        }
                        return fontcompat.TypefaceCompat.createFromResourcesFamilyXml(
                            context, entry, resources, fontId, file, value.assetCookie, style, fontCallback
                        )
                    }
                    // Any other path is treated as a single font file. A successful load is cached
                    // under the same key used for the lookup above, then reported.
                    loaded = fontcompat.TypefaceCompat.impl.createFromResourcesFontFile(context, resources, fontId, file, style)
                    if (loaded != null) {
                        cache.put(fontcompat.TypefaceCompat.createResourceUid(resources, fontId, file, assetCookie, style), loaded)
                    }
                    if (loaded != null) {
                        fontCallback.onFontLoaded(loaded)
                        return loaded
                    }
                    // Here loaded is null, so this returns null after reporting the failure.
                    fontCallback.onFontFailed()
                    return loaded
                } catch (e2: XmlPullParserException) {
                    error = e2
                    message = "Failed to parse xml resource "
                } catch (e2: IOException) {
                    error = e2
                }
                Log.e("ResourcesCompat", message + file, error)
            }
            // Reached for paths outside res/ and after a caught exception.
            fontCallback.onFontFailed()
        }
        return null
    }

    fun hasAttrValue(index: Int): Boolean {
        return (secondary as TypedArray).hasValue(index)
    }

    fun getResourceIdAttr(index: Int, defValue: Int): Int {
        return (secondary as TypedArray).getResourceId(index, defValue)
    }

    /**
     * Returns the TypedArray to the platform. No getter on this instance may be used afterwards,
     * so call this once and last.
     */
    fun recycleAttributes() {
        (secondary as TypedArray).recycle()
    }

    /**
     * A missing attribute or a non-reference value gives null here, with no TypedArray fallback.
     * References go through the DrawableManager while its instance is locked.
     */
    fun getCachedDrawable(index: Int): Drawable? {
        if ((secondary as TypedArray).hasValue(index)) {
            val resourceId: Int = (secondary as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = drawables.DrawableManager.get()
                val context = primary as Context
                return synchronized(manager) {
                    manager.resourceManager.getDrawable(context, resourceId, true)
                }
            }
        }
        return null
    }

    fun getTextAttr(index: Int): CharSequence? {
        return (secondary as TypedArray).getText(index)
    }

    /**
     * A resource reference is loaded through ResourceLoader first. If the attribute holds no
     * reference (id 0) or the loader returns null, the TypedArray's own getColorStateList is used,
     * and that also covers inline color values.
     */
    fun getColorStateListAttr(index: Int): ColorStateList? {
        if ((secondary as TypedArray).hasValue(index)) {
            val resId: Int = (secondary as TypedArray).getResourceId(index, 0)
            if (resId != 0) {
                val csl: ColorStateList? =
                    appcompatres.ResourceLoader.getColorStateList((primary as Context), resId)
                if (csl != null) {
                    return csl
                }
            }
        }
        return (secondary as TypedArray).getColorStateList(index)
    }

    /**
     * For a reference, whatever ResourceLoader returns is the result, even null, with no fallback.
     * Only non-reference values are read from the TypedArray.
     */
    fun getDrawable2(index: Int): Drawable? {
        if ((secondary as TypedArray).hasValue(index)) {
            val resourceId: Int = (secondary as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                return appcompatres.ResourceLoader.getDrawable((primary as Context), resourceId)
            }
        }
        return (secondary as TypedArray).getDrawable(index)
    }

    fun getStringAttr(index: Int): String? {
        return (secondary as TypedArray).getString(index)
    }

    fun getIntAttr(index: Int, defValue: Int): Int {
        return (secondary as TypedArray).getInt(index, defValue)
    }

    fun getBooleanAttr(index: Int, defValue: Boolean): Boolean {
        return (secondary as TypedArray).getBoolean(index, defValue)
    }

    fun getDimensionOffset(index: Int, defValue: Int): Int {
        return (secondary as TypedArray).getDimensionPixelOffset(index, defValue)
    }

    /**
     * Creates the type 22 builder with empty slots; serializeParameters reads primary as
     * AesEaxParameters for that type.
     */
    constructor() : this(22, 0)

    /**
     * Only types 26 and 28 preset slots; any other type leaves all three null.
     */
    constructor(type: Int) {
        this.type = type
        if (type != 26) {
            if (type != 28) {
                return
            }
            // Type 28 is the keyset-info builder: primary starts as an empty entry list, secondary
            // holds empty annotations, and there is no primary key id yet.
            primary = ArrayList<Any?>()
            secondary = monitoring.MonitoringAnnotations.EMPTY
            tertiary = null
            return
        }
        // Type 26 is the CMAC parameter builder; the variant starts as NO_PREFIX, so
        // buildParameters needs only the key size and tag size.
        primary = null
        secondary = null
        tertiary = mac.AesCmacVariant.NO_PREFIX
    }

    /**
     * Clears all three slots explicitly; the second argument is not read.
     */
    constructor(type: Int, ignored: Int) {
        this.type = type
        primary = null
        secondary = null
        tertiary = null
    }

    /**
     * Sets only type and primary; secondary and tertiary stay null.
     */
    constructor(type: Int, value: Any?) {
        this.type = type
        primary = value
    }

    /**
     * Type 15 loads a constructor lazily. The AtomicBoolean in secondary is both the lock and the
     * not-found flag that loadConstructor reads.
     */
    constructor(supplier: exoplayer.ExtensionSupplier) {
        type = 15
        primary = supplier
        secondary = AtomicBoolean(false)
    }

    /**
     * Builds the type 24 AesGcmSiv key builder; the argument is not read.
     */
    constructor(tag: audio.playback.GcmSivOptions?) : this(24, 0)

    /**
     * Any type other than 19 stores two fixed key strings in primary and secondary and the given
     * context in tertiary.
     */
    constructor(context: Context, type: Int) {
        this.type = type
        if (type != 19) {
            primary = "com.dexterous.flutterlocalnotifications.CALLBACK_DISPATCHER_HANDLE_KEY"
            secondary = "com.dexterous.flutterlocalnotifications.CALLBACK_HANDLE_KEY"
            tertiary = context
            return
        }
        // Same setup as the (Context, DefaultHttpDataSourceFactory) constructor.
        this.type = 19
        // Keeping the application context means this object does not hold the passed context, such
        // as an activity, reachable.
        primary = context.applicationContext
        secondary = upstream.DefaultHttpDataSourceFactory()
    }

    /**
     * Type 2 attribute reader over a caller-supplied TypedArray, which recycleAttributes later
     * releases.
     */
    constructor(context: Context, attributes: TypedArray) {
        type = 2
        primary = context
        secondary = attributes
    }

    /**
     * Type 1 location helper. Each instance gets its own fresh TwilightState in tertiary.
     */
    constructor(context: Context, locationManager: LocationManager) {
        type = 1
        tertiary = twilight.TwilightState()
        primary = context
        secondary = locationManager
    }

    constructor(context: Context, httpFactory: upstream.DefaultHttpDataSourceFactory) {
        type = 19
        primary = context.applicationContext
        secondary = httpFactory
    }

    /**
     * The content-info methods read the slots as the content Uri, the ClipDescription and an
     * optional link Uri; there is no platform object, so this returns null.
     */
    final override fun getInputContentInfo(): Any? {
        return null
    }

    final override fun getContentUri(): Uri {
        return primary as Uri
    }

    final override fun getDescription(): ClipDescription {
        return secondary as ClipDescription
    }

    final override fun requestPermission() {
    }

    final override fun getLinkUri(): Uri? {
        return tertiary as Uri?
    }

    /**
     * Each call builds a new DefaultDataSource around a new source from the factory in secondary,
     * using the application context stored in primary.
     */
    final override fun createDataSource(): upstream.DataSource {
        val dataSource: upstream.DefaultDataSource = upstream.DefaultDataSource(
            (this.primary as Context),
            (this.secondary as upstream.DataSourceFactory).createDataSource()
        )
        // When tertiary holds a transfer listener it is attached to every source created; when it
        // is null, the sources report to no listener.
        val listener = this.tertiary as upstream.TransferListener?
        if (listener != null) {
            dataSource.addTransferListener(listener)
        }
        return dataSource
    }

    /**
     * Type 0 holds an adapter delegate in tertiary, the adapter view in primary and the item view
     * in secondary.
     */
    constructor(
        delegate: AdapterViewDelegate,
        adapterView: View,
        item: View
    ) {
        type = 0
        tertiary = delegate
        primary = adapterView
        secondary = item
    }

    /**
     * Type 9 works like the type 15 loader but with the mediaextension supplier; getConstructor
     * checks for exactly this type.
     */
    constructor(supplier: mediaextension.ExtensionSupplier) {
        type = 9
        primary = supplier
        secondary = AtomicBoolean(false)
    }

    /**
     * Type 18 copies the multivariant playlist's fields into a new snapshot in primary, keeps the
     * original in secondary and the previous media playlist in tertiary.
     */
    constructor(playlist: hls.MultivariantPlaylist, previousPlaylist: hls.MediaPlaylist) {
        type = 18
        secondary = playlist
        tertiary = previousPlaylist
        primary = hls.PlaylistSnapshot(
            playlist.baseUri, playlist.tags, playlist.variants, playlist.videos, playlist.audios,
            playlist.subtitles, playlist.closedCaptions, playlist.muxedAudioFormat, playlist.muxedCaptionFormats,
            playlist.hasIndependentSegments, playlist.variableDefinitions, playlist.sessionKeyDrmInitData
        )
    }

    /**
     * Type 29 detects the development platform. primary becomes a platform label and secondary a
     * version string, and both stay null when no marker is found. The string resource is checked
     * first, so it wins over the asset probe.
     */
    constructor(holder: crashlytics.ContextHolder) {
        type = 29
        tertiary = holder
        val unityVersionResId: Int =
            common.CommonUtils.getResourcesIdentifier(
                (holder.context as Context),
                "com.google.firebase.crashlytics.unity_version",
                "string"
            )
        // A nonzero id means the string resource exists; its text becomes the version in
        // secondary, and it is logged only when verbose logging is enabled for the tag.
        if (unityVersionResId != 0) {
            primary = "Unity"
            secondary = (holder.context as Context).resources.getString(unityVersionResId)
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v(
                    "FirebaseCrashlytics",
                    "Unity Editor version is: " + (secondary as String),
                    null
                )
            }
        } else {
            // The asset probe runs only when the context has an AssetManager.
            var hasDartSymbols = false
            if ((holder.context as Context).assets != null) {
                // Opening the asset and closing it at once is only an existence probe; a missing
                // asset throws IOException, which leaves the flag false.
                try {
                    val stream: InputStream? = (holder.context as Context).assets.open(
                        "flutter_assets/NOTICES.Z"
                    )
                    stream?.close()
                    hasDartSymbols = true
                } catch (e: IOException) {
                    hasDartSymbols = false
                }
            }
            if (hasDartSymbols) {
                primary = "Flutter"
                secondary = null
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                }
            } else {
                // With no marker found, both slots are null, which means no platform was detected.
                primary = null
                secondary = null
                return
            }
        }
    }

    /**
     * The int is ignored; this behaves exactly like the single-argument form.
     */
    constructor(holder: crashlytics.ContextHolder, ignored: Int) : this(holder) {
    }

    /**
     * Appends new default silence-skipping and sonic processors after the given ones.
     */
    constructor(audioProcessors: Array<exoaudio.AudioProcessor>) : this(
        audioProcessors,
        exoaudio.SilenceSkippingAudioProcessor(),
        exoaudio.SonicAudioProcessor()
    ) {
    }

    /**
     * Type 14 chain layout: the given processors come first, then silence skipping, then sonic.
     * Three given processors give an array of five, with the two extras at indices 3 and 4.
     * secondary and tertiary also keep both extras for direct access, and adjustPositionUs reads
     * the sonic one.
     */
    constructor(
        audioProcessors: Array<exoaudio.AudioProcessor>,
        silenceSkipping: exoaudio.SilenceSkippingAudioProcessor,
        sonic: exoaudio.SonicAudioProcessor
    ) {
        type = 14
        // arrayOfNulls is sized two larger than the input, so the copy cannot overflow and the two
        // trailing slots are filled below.
        val processors = arrayOfNulls<exoaudio.AudioProcessor>(audioProcessors.size + 2)
        primary = processors
        System.arraycopy(audioProcessors, 0, processors, 0, audioProcessors.size)
        secondary = silenceSkipping
        tertiary = sonic
        processors[audioProcessors.size] = silenceSkipping
        processors[audioProcessors.size + 1] = sonic
    }

    constructor(audioProcessors: Array<mediaaudio.AudioProcessor>) : this(
        audioProcessors,
        mediaplayeraudio.SilenceSkippingAudioProcessor(),
        mediaaudio.SonicAudioProcessor()
    ) {
    }

    /**
     * Type 5 uses the same layout built from the mediaaudio classes; adjustPositionUs branches on
     * this type.
     */
    constructor(
        audioProcessors: Array<mediaaudio.AudioProcessor>,
        silenceSkipping: mediaplayeraudio.SilenceSkippingAudioProcessor,
        sonic: mediaaudio.SonicAudioProcessor
    ) {
        type = 5
        val processors = arrayOfNulls<mediaaudio.AudioProcessor>(audioProcessors.size + 2)
        primary = processors
        System.arraycopy(audioProcessors, 0, processors, 0, audioProcessors.size)
        secondary = silenceSkipping
        tertiary = sonic
        processors[audioProcessors.size] = silenceSkipping
        processors[audioProcessors.size + 1] = sonic
    }

    /**
     * Type 7 DRM provisioning: primary is the set of waiting sessions, secondary the session
     * currently provisioning (null at first), and tertiary the manager.
     */
    constructor(sessionManager: drm.DefaultDrmSessionManager) {
        type = 7
        tertiary = sessionManager
        primary = HashSet<Any?>()
    }

    /**
     * Only type 16 builds an exoplayer.Format that carries just the sample MIME type. Every other
     * type builds a mediacommon.Format through the shared builder. init and consume must then be
     * the overloads that match this choice.
     */
    constructor(mimeType: String, type: Int) {
        this.type = type
        if (type != 16) {
            val builder = exoplayer.SharedUtils.formatBuilderForMimeType(mimeType)
            primary = mediacommon.Format(builder)
            return
        }
        val builder = exoplayer.FormatBuilder()
        builder.sampleMimeType = mimeType
        primary = exoplayer.Format(builder)
    }

    /**
     * Type 20 pairs a client builder with its key; tertiary holds a fixed API name string.
     */
    constructor(clientBuilder: apiclient.ClientBuilder, clientKey: apikey.ClientKey) {
        type = 20
        tertiary = "ClientTelemetry.API"
        primary = clientBuilder
        secondary = clientKey
    }

    /**
     * Creates the type 26 CMAC parameter builder with its NO_PREFIX default; the argument is not
     * read.
     */
    constructor(tag: CmacParamsOptions?) : this(26)

    /**
     * Creates the type 27 HMAC key builder; the argument is not read.
     */
    constructor(tag: HmacOptions?) : this(27, 0)

    /**
     * Creates the type 25 AES-CMAC key builder; the argument is not read.
     */
    constructor(tag: CmacKeyOptions?) : this(25, 0)

    /**
     * Once a ClassNotFoundException has been seen, every later call returns tertiary without
     * asking the supplier. A successful lookup is not stored, so until then every call asks the
     * supplier again.
     */
    private fun loadConstructor(): Constructor<*>? {
        // Locking on the flag object serialises callers, so the flag check and the supplier call
        // happen as one step per caller.
        synchronized((secondary as AtomicBoolean)) {
            if ((secondary as AtomicBoolean).get()) {
                return tertiary as Constructor<*>?
            }
            try {
                return (primary as exoplayer.ExtensionSupplier).supplyConstructor()
            } catch (e1: ClassNotFoundException) {
                (secondary as AtomicBoolean).set(true)
                return tertiary as Constructor<*>?
            } catch (e1: Exception) {
                // Any other failure is rethrown wrapped and leaves the flag unset, so a later call
                // tries again.
                throw RuntimeException("Error instantiating extension", e1)
            }
        }
    }

    /**
     * Picks the extractor for a stream, sniffing candidates in factory order when there is more
     * than one, and hands it the output through init. The choice stays in secondary until
     * releaseExtractor, so later calls only replace the input.
     */
    @Throws(IOException::class)
    fun selectExtractor(
        dataReader: mediadatasource.DataReader,
        uri: Uri,
        map: Map<String, List<String>>,
        position: Long,
        length: Long,
        output: mediaextractor.ExtractorOutput
    ) {
        // A new input wraps the reader on every call, even when an extractor is already chosen, so
        // getDurationUs and the extractor see the latest input.
        val input = mediaextractor.DefaultExtractorInput(dataReader, position, length)
        tertiary = input
        // An extractor chosen by an earlier call is kept, and init is not repeated for it.
        if ((secondary as mediaextractor.Extractor?) != null) {
            return
        }
        val list = (primary as mediaextractor.ExtractorsFactory).createExtractors(uri, map)
        // The builder for sniff-failure details is sized to the candidate count, after checking
        // that the count is not negative.
        common.CommonUtils.checkNonnegative(list.size, "expectedSize")
        val sniffFailures = collect.ImmutableListBuilder(list.size)
        // With exactly one candidate there is no sniffing; it is used as it is. An empty list
        // passes through the loop and ends in the error below.
        if (list.size != 1) {
            for (extractor in list) {
                try {
                    // The first extractor whose sniff returns true wins, and later ones are not
                    // tried. Failure details are gathered only from extractors that returned
                    // false, not from those that ran out of input.
                    if (extractor.sniff(input)) {
                        secondary = extractor
                        break
                    }
                    sniffFailures.addAll(extractor.getSniffFailureDetails())
                } catch (unused: EOFException) {
                    // Running out of input only means this extractor did not match.
                } finally {
                    // Sniffing may only peek, so unless an extractor was chosen the read position
                    // must still equal the start. The peek position is reset so the next candidate
                    // sees the same bytes from the start; this also runs after the break.
                    common.CommonUtils.checkState(secondary != null || input.position == position)
                    input.peekBufferPosition = 0
                }
            }
            // The error names each candidate in list order, separated by commas; two candidates A
            // and B give: None of the available extractors (A, B) could read the stream.
            if ((secondary as mediaextractor.Extractor?) == null) {
                val builder = StringBuilder("None of the available extractors (")
                val copies = collect.ImmutableList.copyOf(list)
                val iterator = shared.SharedHelpers.transform(functions.SelectorFunction(4), copies).iterator()
                val sb = StringBuilder()
                try {
                    if (iterator.hasNext()) {
                        while (true) {
                            val element = iterator.next()
                            Objects.requireNonNull(element)
                            sb.append(if (element is CharSequence) element else element.toString())
                            if (!iterator.hasNext()) {
                                break
                            }
                            sb.append(", ")
                        }
                    }
                } catch (e1: IOException) {
                    throw AssertionError(e1)
                }
                val message = builder.append(sb.toString()).append(") could read the stream.").toString()
                throw mediaerrors.UnrecognizedInputFormatException(message, sniffFailures.build())
            }
        } else {
            // A single candidate is taken without checking that it can read the input.
            secondary = list[0]
        }
        (secondary as mediaextractor.Extractor).init(output)
    }

    /**
     * Same flow as selectExtractor but for exoextractor types. No sniff-failure details are
     * collected, and the error lists simple class names.
     */
    @Throws(IOException::class)
    fun selectLegacyExtractor(
        dataSource: upstream.DataSource,
        uri: Uri,
        map: Map<String, List<String>>,
        position: Long,
        length: Long,
        output: exoextractor.ExtractorOutput
    ) {
        val input = exoextractor.DefaultExtractorInput(dataSource, position, length)
        tertiary = input
        if ((secondary as exoextractor.Extractor?) != null) {
            return
        }
        val list = (primary as exoextractor.ExtractorsFactory).createExtractors(uri, map)
        if (list.size != 1) {
            for (extractor in list) {
                try {
                    if (extractor.sniff(input)) {
                        secondary = extractor
                        break
                    }
                } catch (e: EOFException) {
                    // Running out of input only means this extractor did not match.
                } finally {
                    common.CommonUtils.assertState(secondary != null || input.position == position)
                    input.peekBufferPosition = 0
                }
            }
            if ((secondary as exoextractor.Extractor?) == null) {
                val sb = StringBuilder("None of the available extractors (")
                val extractorNames = StringBuilder()
                for (i in list.indices) {
                    // Every name but the last is followed by a comma and a space, so three
                    // extractors produce A, B, C.
                    extractorNames.append(list[i].javaClass.simpleName)
                    if (i < list.size - 1) {
                        extractorNames.append(", ")
                    }
                }
                val message = sb.append(extractorNames.toString()).append(") could read the stream.").toString()
                throw exoerrors.UnrecognizedInputFormatException(message)
            }
        } else {
            secondary = list[0]
        }
        (secondary as exoextractor.Extractor).init(output)
    }

    /**
     * Type 9 runs the loader logic inline with the mediaextension supplier; every other type goes
     * through loadConstructor, which expects an exoplayer supplier in primary.
     */
    fun getConstructor(): Constructor<*>? {
        return if (type != 9) loadConstructor() else {
            synchronized((secondary as AtomicBoolean)) {
                return if ((secondary as AtomicBoolean).get()) {
                    tertiary as Constructor<*>?
                } else try {
                    return (primary as mediaextension.ExtensionSupplier).supplyConstructor()
                } catch (e1: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                    tertiary as Constructor<*>?
                } catch (e1: Exception) {
                    throw RuntimeException("Error instantiating extension", e1)
                }
            }
        }
    }

    /**
     * Clears the provisioning session and hands the error to every waiting session. The code
     * passed to each session is 1 when playbackException is true and 3 otherwise.
     */
    fun dispatchError(e: Exception, playbackException: Boolean) {
        secondary = null
        // The set is copied and then cleared, so the loop runs over the copy. The live set is
        // already empty while each onError runs, and any session added during those calls is kept.
        val sessions = collect.ImmutableList.copyOf(primary as Set<*>)
        (primary as MutableSet<*>).clear()
        val iterator = sessions.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next() as drm.DefaultDrmSession
            session.onError(e, if (playbackException) 1 else 3)
        }
    }

    /**
     * Converts a playout duration into a media duration using the sonic processor in tertiary;
     * type 5 reads the mediaaudio processor and every other type reads the exoaudio one.
     */
    fun adjustPositionUs(timeUs: Long): Long {
        when (type) {
            5 -> {
                var playoutDurationUs = timeUs
                // On the type 5 path, while sonic is inactive, timeUs is returned unchanged.
                if ((tertiary as mediaaudio.SonicAudioProcessor).isActive()) {
                    val processor = tertiary as mediaaudio.SonicAudioProcessor
                    // From 1024 output bytes on, the measured byte ratio is used; before that the
                    // configured speed is used, so speed 1.5 and 1,000,000 us give 1,500,000.
                    if (processor.outputBytes >= 1024L) {
                        val sonic = processor.sonic
                        // Input bytes still held inside sonic are subtracted at 2 bytes per sample
                        // per channel; 100 pending stereo frames remove 400 bytes.
                        var processedInputBytes =
                            processor.inputBytes - sonic.inputFrameCount * sonic.channelCount * 2
                        val outputSampleRate = processor.outputAudioFormat.sampleRate
                        val inputSampleRate = processor.inputAudioFormat.sampleRate
                        val scaledOutputBytes: Long
                        // With equal rates the result is timeUs times processed input bytes
                        // divided by output bytes, so 1,000,000 us with 40,000 processed and
                        // 20,000 output bytes gives 2,000,000. With different rates the numerator
                        // is scaled by the output rate and the denominator by the input rate.
                        if (outputSampleRate == inputSampleRate) {
                            scaledOutputBytes = processor.outputBytes
                        } else {
                            processedInputBytes *= outputSampleRate.toLong()
                            scaledOutputBytes = inputSampleRate * processor.outputBytes
                        }
                        playoutDurationUs =
                            mediautil.Util.scaleLargeTimestamp(timeUs, processedInputBytes, scaledOutputBytes)
                    } else {
                        playoutDurationUs = (processor.speed.toDouble() * timeUs).toLong()
                    }
                }
                return playoutDurationUs
            }
            else -> {
                // Every type except 5 uses the exoaudio processor and skips the isActive check.
                val processor = tertiary as exoaudio.SonicAudioProcessor
                val playoutDurationUs: Long
                if (processor.outputBytes >= 1024L) {
                    val sonic = processor.sonic
                    var processedInputBytes =
                        processor.inputBytes - sonic.inputFrameCount * sonic.channelCount * 2
                    val outputSampleRate = processor.outputAudioFormat.sampleRate
                    val inputSampleRate = processor.inputAudioFormat.sampleRate
                    val scaledOutputBytes: Long
                    if (outputSampleRate == inputSampleRate) {
                        scaledOutputBytes = processor.outputBytes
                    } else {
                        processedInputBytes *= outputSampleRate.toLong()
                        scaledOutputBytes = inputSampleRate * processor.outputBytes
                    }
                    playoutDurationUs =
                        exoutil.Util.scaleLargeTimestamp(timeUs, processedInputBytes, scaledOutputBytes)
                } else {
                    playoutDurationUs = (processor.speed.toDouble() * timeUs).toLong()
                }
                return playoutDurationUs
            }
        }
    }

    /**
     * Builds the output prefix for a key. type chooses the parameter class read from primary: 23
     * AesGcm, 24 AesGcmSiv, 22 AesEax, 25 AesCmac and any other type Hmac. NO_PREFIX gives an
     * empty prefix. CRUNCHY gives byte 0 followed by the ID in tertiary as a 4-byte big-endian
     * int, and so does LEGACY for the two MAC classes. TINK gives byte 1 and the same int, so ID
     * 0x01020304 becomes 01 01 02 03 04.
     */
    fun serializeParameters(): tinkutil.Bytes {
        return when (type) {
            23 -> {
                if ((primary as aead.AesGcmParameters).variant === aead.AesGcmVariant.NO_PREFIX) {
                    return tinkutil.Bytes.copyFrom(ByteArray(0))
                }
                if ((primary as aead.AesGcmParameters).variant === aead.AesGcmVariant.CRUNCHY) {
                    val outputBytes: ByteArray =
                        ByteBuffer.allocate(5).put(0.toByte()).putInt(
                            (tertiary as Int)
                        ).array()
                    return tinkutil.Bytes.copyFrom(outputBytes)
                }
                // A variant not matched above throws instead of producing a prefix.
                if ((primary as aead.AesGcmParameters).variant !== aead.AesGcmVariant.TINK) {
                    throw IllegalStateException(
                        "Unknown AesGcmParameters.Variant: " + (primary as aead.AesGcmParameters).variant
                    )
                }
                val outputBytes: ByteArray =
                    ByteBuffer.allocate(5).put(1.toByte()).putInt(
                        (tertiary as Int)
                    ).array()
                tinkutil.Bytes.copyFrom(outputBytes)
            }
            24 -> {
                if ((primary as aead.AesGcmSivParameters).variant === aead.AesGcmSivVariant.NO_PREFIX) {
                    return tinkutil.Bytes.copyFrom(ByteArray(0))
                }
                if ((primary as aead.AesGcmSivParameters).variant === aead.AesGcmSivVariant.CRUNCHY) {
                    val outputBytes: ByteArray =
                        ByteBuffer.allocate(5).put(0.toByte()).putInt(
                            (tertiary as Int)
                        ).array()
                    return tinkutil.Bytes.copyFrom(outputBytes)
                }
                if ((primary as aead.AesGcmSivParameters).variant !== aead.AesGcmSivVariant.TINK) {
                    throw IllegalStateException(
                        "Unknown AesGcmSivParameters.Variant: " + (primary as aead.AesGcmSivParameters).variant
                    )
                }
                val outputBytes: ByteArray =
                    ByteBuffer.allocate(5).put(1.toByte()).putInt(
                        (tertiary as Int)
                    ).array()
                tinkutil.Bytes.copyFrom(outputBytes)
            }
            22 -> {
                if ((primary as aead.AesEaxParameters).variant === aead.AesEaxVariant.NO_PREFIX) {
                    return tinkutil.Bytes.copyFrom(ByteArray(0))
                }
                if ((primary as aead.AesEaxParameters).variant === aead.AesEaxVariant.CRUNCHY) {
                    val outputBytes: ByteArray =
                        ByteBuffer.allocate(5).put(0.toByte()).putInt(
                            (tertiary as Int)
                        ).array()
                    return tinkutil.Bytes.copyFrom(outputBytes)
                }
                if ((primary as aead.AesEaxParameters).variant !== aead.AesEaxVariant.TINK) {
                    throw IllegalStateException(
                        "Unknown AesEaxParameters.Variant: " + (primary as aead.AesEaxParameters).variant
                    )
                }
                val outputBytes: ByteArray =
                    ByteBuffer.allocate(5).put(1.toByte()).putInt(
                        (tertiary as Int)
                    ).array()
                tinkutil.Bytes.copyFrom(outputBytes)
            }
            25 -> {
                if ((primary as mac.AesCmacParameters).variant === mac.AesCmacVariant.NO_PREFIX) {
                    return tinkutil.Bytes.copyFrom(ByteArray(0))
                }
                // For the MAC parameter classes, LEGACY shares the 0-byte prefix with CRUNCHY; the
                // AEAD branches have no LEGACY case.
                if ((primary as mac.AesCmacParameters).variant === mac.AesCmacVariant.LEGACY ||
                    (primary as mac.AesCmacParameters).variant === mac.AesCmacVariant.CRUNCHY
                ) {
                    val outputBytes: ByteArray =
                        ByteBuffer.allocate(5).put(0.toByte()).putInt(
                            (tertiary as Int)
                        ).array()
                    return tinkutil.Bytes.copyFrom(outputBytes)
                }
                if ((primary as mac.AesCmacParameters).variant !== mac.AesCmacVariant.TINK) {
                    throw IllegalStateException(
                        "Unknown AesCmacParametersParameters.Variant: " + (primary as mac.AesCmacParameters).variant
                    )
                }
                val outputBytes: ByteArray =
                    ByteBuffer.allocate(5).put(1.toByte()).putInt(
                        (tertiary as Int)
                    ).array()
                tinkutil.Bytes.copyFrom(outputBytes)
            }
            else -> {
                // This branch covers every type not listed above, including 27 from the
                // HmacOptions constructor.
                if ((primary as mac.HmacParameters).variant === mac.HmacVariant.NO_PREFIX) {
                    return tinkutil.Bytes.copyFrom(ByteArray(0))
                }
                if ((primary as mac.HmacParameters).variant === mac.HmacVariant.LEGACY ||
                    (primary as mac.HmacParameters).variant === mac.HmacVariant.CRUNCHY
                ) {
                    val outputBytes: ByteArray =
                        ByteBuffer.allocate(5).put(0.toByte()).putInt(
                            (tertiary as Int)
                        ).array()
                    return tinkutil.Bytes.copyFrom(outputBytes)
                }
                if ((primary as mac.HmacParameters).variant !== mac.HmacVariant.TINK) {
                    throw IllegalStateException(
                        "Unknown HmacParameters.Variant: " + (primary as mac.HmacParameters).variant
                    )
                }
                val outputBytes: ByteArray =
                    ByteBuffer.allocate(5).put(1.toByte()).putInt(
                        (tertiary as Int)
                    ).array()
                tinkutil.Bytes.copyFrom(outputBytes)
            }
        }
    }

    /**
     * Creates the type 23 AesGcm key builder; the argument is not read.
     */
    constructor(tag: Any?) : this(23, 0) {}

    /**
     * Releases the chosen extractor, if there is one, and drops both the extractor and the input.
     * The next select call then sniffs again and calls init again.
     */
    fun releaseExtractor() {
        if (type == 8) {
            val current = secondary as mediaextractor.Extractor?
            if (current != null) {
                current.release()
                secondary = null
            }
        } else {
            val current = secondary as exoextractor.Extractor?
            if (current != null) {
                current.release()
                secondary = null
            }
        }
        tertiary = null
    }

    /**
     * Needs an extractor already chosen by a select call; with none, the cast to a non-null type
     * fails.
     */
    fun seekExtractor(position: Long, timeUs: Long) {
        if (type == 8) {
            (secondary as mediaextractor.Extractor).seek(position, timeUs)
        } else {
            (secondary as exoextractor.Extractor).seek(position, timeUs)
        }
    }

    /**
     * Returns the read position of the latest input, not a duration. It gives -1 before any select
     * call or after releaseExtractor.
     */
    fun getDurationUs(): Long {
        return if (type == 8) {
            val input = tertiary as mediaextractor.ExtractorInput?
            if (input != null) input.getPosition() else -1L
        } else {
            val input = tertiary as exoextractor.ExtractorInput?
            if (input != null) input.getPosition() else -1L
        }
    }

    /**
     * Only 16- and 32-byte keys are accepted, and the message gives the size in bits, so 24 is
     * reported as 192.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySize: Int) {
        if (keySize != 16 && keySize != 32) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    keySize * 8
                )
            )
        }
        primary = keySize
    }

    /**
     * A null name is rejected here, so buildConfig can find the name missing only if this was
     * never called.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }

        primary = backendName
    }

    /**
     * Accepts tag sizes from 10 to 16 inclusive; 8 or 17 throw.
     */
    @Throws(GeneralSecurityException::class)
    fun setTagSize(tagSize: Int) {
        if (tagSize < 10 || 16 < tagSize) {
            throw GeneralSecurityException(
                text.Strings.concat("Invalid tag size for AesCmacParameters: ", tagSize)
            )
        }
        secondary = tagSize
    }

    /**
     * A null priority is rejected here, so buildConfig can find it missing only if this was never
     * called.
     */
    fun setPriority(priority: datatransport.Priority?) {
        if (priority == null) {
            throw NullPointerException("Null priority")
        }
        tertiary = priority
    }

    /**
     * Must run before consume. It stores the adjuster that assertInitialized checks, generates a
     * new id before reading it, opens a track of type 5 and writes the initial format from primary
     * to it.
     */
    final override fun init(
        timestampAdjuster: exoutil.TimestampAdjuster,
        extractorOutput: exoextractor.ExtractorOutput,
        idGenerator: mediats.TrackIdGenerator
    ) {
        secondary = timestampAdjuster
        idGenerator.generateNewId()
        val output = extractorOutput.track(idGenerator.getTrackId(), 5)
        tertiary = output
        output.format(primary as exoplayer.Format)
    }

    /**
     * The mediaextractor version of the setup above; primary must hold a mediacommon.Format.
     */
    final override fun init(
        timestampAdjuster: mediautil.TimestampAdjuster,
        extractorOutput: mediaextractor.ExtractorOutput,
        idGenerator: mediats.TrackIdGenerator
    ) {
        secondary = timestampAdjuster
        idGenerator.generateNewId()
        val output = extractorOutput.track(idGenerator.getTrackId(), 5)
        tertiary = output
        output.format(primary as mediacommon.Format)
    }

    /**
     * Writes all the data as one sample, timed from the adjuster, and sends a format update first
     * whenever the adjuster's offset has changed.
     */
    final override fun consume(data: mediautil.ParsableByteArray) {
        assertInitialized()
        val adjuster = secondary as mediautil.TimestampAdjuster
        val sampleTimeUs: Long
        // Both adjuster fields are read while its lock is held. A known last timestamp gives last
        // plus offset, so 90,000 and 1,000,000 give 1,090,000; otherwise the first sample
        // timestamp is used.
        synchronized(adjuster) {
            val lastUnadjustedUs = adjuster.lastUnadjustedTimestampUs
            sampleTimeUs = if (lastUnadjustedUs != -9223372036854775807L) {
                lastUnadjustedUs + adjuster.timestampOffsetUs
            } else {
                adjuster.getFirstSampleTimestampUs()
            }
        }
        // The offset is read again after the lock is released, and this value is the one compared
        // with the format.
        val offsetUs = (secondary as mediautil.TimestampAdjuster).getTimestampOffsetUs()
        // Nothing is written until both the sample time and the offset are known.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = primary as mediacommon.Format
            // A changed offset produces a copy of the format with the new subsample offset. The
            // copy replaces primary and is sent to the track before the sample, so later
            // comparisons use the latest offset.
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = mediacommon.FormatBuilder(format)
                builder.subsampleOffsetUs = offsetUs
                val updated = mediacommon.Format(builder)
                primary = updated
                (tertiary as mediaextractor.TrackOutput).format(updated)
            }
            // The unread part of data, from position to limit, becomes a single sample with flags
            // 1, offset 0 and a null last argument.
            val sampleSize = data.limit - data.position
            (tertiary as mediaextractor.TrackOutput).sampleData(sampleSize, data)
            (tertiary as mediaextractor.TrackOutput).sampleMetadata(sampleTimeUs, 1, sampleSize, 0, null)
        }
    }

    /**
     * The exoutil and exoextractor version of the consume above, reading primary as an
     * exoplayer.Format.
     */
    final override fun consume(data: exoutil.ParsableByteArray) {
        assertInitialized()
        val adjuster = secondary as exoutil.TimestampAdjuster
        val sampleTimeUs: Long
        synchronized(adjuster) {
            val lastUnadjustedUs = adjuster.lastUnadjustedTimestampUs
            sampleTimeUs = if (lastUnadjustedUs != -9223372036854775807L) {
                lastUnadjustedUs + adjuster.timestampOffsetUs
            } else {
                adjuster.getFirstSampleTimestampUs()
            }
        }
        val offsetUs = (secondary as exoutil.TimestampAdjuster).getTimestampOffsetUs()
        // Nothing is written until both the sample time and the offset are known.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = primary as exoplayer.Format
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = exoplayer.FormatBuilder(format)
                builder.subsampleOffsetUs = offsetUs
                val updated = exoplayer.Format(builder)
                primary = updated
                (tertiary as exoextractor.TrackOutput).format(updated)
            }
            val sampleSize = data.limit - data.position
            (tertiary as exoextractor.TrackOutput).sampleData(sampleSize, data)
            (tertiary as exoextractor.TrackOutput).sampleMetadata(sampleTimeUs, 1, sampleSize, 0, null)
        }
    }

    /**
     * Type 10 checks the mediautil adjuster and every other type checks the exoutil one. Either
     * check fails when init has not stored an adjuster.
     */
    fun assertInitialized() {
        if (type == 10) {
            common.CommonUtils.checkStateNotNull(secondary as mediautil.TimestampAdjuster?)
        } else {
            common.CommonUtils.assertNotNull(secondary as exoutil.TimestampAdjuster?)
        }
    }

    /**
     * Sets all three slots and the type directly; the caller must match the layout the chosen
     * type's methods expect.
     */
    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        this.type = type
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Can be built once. The entry list in primary is wrapped into the result and then dropped.
     */
    @Throws(GeneralSecurityException::class)
    fun buildKeyset(): monitoring.MonitoringKeysetInfo {
        // After a successful build primary is null, so a second call throws.
        if ((primary as ArrayList<*>?) == null) {
            throw IllegalStateException("cannot call build() twice")
        }
        // When a primary key id is set, it must equal some entry's keyId, found by a linear scan;
        // a null id skips the check.
        if (tertiary != null) {
            val primaryKeyId: Int = (tertiary as Int)
            var found = false
            val iterator = (primary as ArrayList<*>).iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as monitoring.MonitoringKeysetInfoEntry
                if (entry.keyId == primaryKeyId) {
                    found = true
                    break
                }
            }
            if (!found) {
                throw GeneralSecurityException("primary key ID is not present in entries")
            }
        }
        // The entry list is wrapped read-only, not copied; clearing primary afterwards means this
        // builder cannot change the result.
        val keysetInfo: monitoring.MonitoringKeysetInfo =
            monitoring.MonitoringKeysetInfo(
                secondary as monitoring.MonitoringAnnotations,
                Collections.unmodifiableList(primary as ArrayList<*>),
                tertiary as Int?
            )
        primary = null
        return keysetInfo
    }

    /**
     * Every session joins the waiting set. Only when no session is provisioning does this one
     * become the provisioning session; its request is stored on it and sent to its handler as
     * message 1 with a new id from the shared counter. Later sessions wait in the set until they
     * are handled.
     */
    fun addSession(newSession: drm.DefaultDrmSession) {
        (primary as MutableSet<Any?>).add(newSession)
        if ((secondary as drm.DefaultDrmSession?) != null) {
            return
        }
        secondary = newSession
        val request = newSession.mediaDrm.getProvisionRequest()
        newSession.currentProvisionRequest = request
        val handler: Handler = newSession.requestHandler
        handler
            .obtainMessage(
                1,
                drm.RequestTask(
                    mediasource.LoadEventInfo.idSource.getAndIncrement(),
                    true,
                    SystemClock.elapsedRealtime(),
                    request
                )
            )
            .sendToTarget()
    }

    /**
     * Turns off seeking on an MP3 extractor. For type 8 the underlying implementation is unwrapped
     * first; exoextractor types are checked directly. The call does nothing when no extractor is
     * chosen or it is not MP3.
     */
    fun setDiscardable() {
        if (type == 8) {
            val current = secondary as mediaextractor.Extractor?
            if (current != null) {
                val underlying = current.getUnderlyingImplementation()
                if (underlying is mediamp3.Mp3Extractor) {
                    underlying.disableSeeking = true
                }
            }
        } else {
            val current = secondary as exoextractor.Extractor?
            if (current is exomp3.Mp3Extractor) {
                current.disableSeeking = true
            }
        }
    }

    /**
     * Joins template pieces with values. With pieces [a/, /seg-, .m4s], identifiers [1, 2], format
     * tag %05d at index 1, representation v1 and segment 7, the result is a/v1/seg-00007.m4s.
     */
    fun buildUri(representationId: String?, segmentNumber: Long, bandwidth: Int, time: Long): String {
        val builder = StringBuilder()
        val identifiers = secondary as List<*>
        val urlPieces = primary as List<*>
        val formatTags = tertiary as List<*>
        // Identifier 1 inserts the representation id as it is; 2, 3 and 4 format the segment
        // number, bandwidth and time with the matching tag, using Locale.US so digits do not
        // depend on the device locale.
        for (i in 0 until identifiers.size) {
            builder.append(urlPieces[i] as String)
            val identifier = identifiers[i] as Int
            if (identifier == 1) {
                builder.append(representationId)
            } else {
                val formatted: String
                if (identifier == 2) {
                    formatted = String.format(Locale.US, formatTags[i] as String, segmentNumber)
                } else if (identifier == 3) {
                    formatted = String.format(Locale.US, formatTags[i] as String, bandwidth)
                } else {
                    // For an unknown identifier its piece is still appended but no value, so that
                    // placeholder disappears from the result.
                    if (identifier != 4) {
                        continue
                    }
                    formatted = String.format(Locale.US, formatTags[i] as String, time)
                }
                builder.append(formatted)
            }
        }
        // urlPieces needs one more entry than identifiers, because the last piece follows the
        // final value.
        return builder.append(urlPieces[identifiers.size] as String).toString()
    }

    /**
     * The default key is a fixed prefix followed by the canonical name, such as the prefix then
     * a.b.MyModel. Local and anonymous classes have no canonical name and are rejected.
     */
    fun <T : ViewModel> obtainViewModel(modelClass: Class<T>): T {
        val canonicalName: String? = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return this.obtainViewModelByKey(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> obtainViewModelByKey(modelClass: Class<T>, key: String): T {
        // Type 4 layout: primary is the store, secondary the factory and tertiary the default
        // creation extras.
        val store: ViewModelStore = (this.primary as ViewModelStore)
        // A stored model of the requested class is returned; with a saved-state factory that has a
        // lifecycle, its handle is attached first. A missing entry, or one of another class, goes
        // on to creation.
        val viewModel: ViewModel? = store.map.get(key) as ViewModel?
        if (modelClass.isInstance(viewModel)) {
            val factory = secondary as ViewModelProvider.Factory?
            val savedStateFactory: SavedStateViewModelFactory? =
                if (factory is SavedStateViewModelFactory) factory else null
            if (savedStateFactory != null) {
                val lifecycle = savedStateFactory.lifecycle
                if (lifecycle != null) {
                    val registry = savedStateFactory.savedStateRegistry!!
                    shared.SharedHelpers.attachHandleIfNeeded(viewModel!!, registry, lifecycle)
                }
            }
            return viewModel as T
        }
        // The extras are copied from the defaults in tertiary with the key added, so the defaults
        // themselves stay unchanged.
        val extras = viewmodel.MutableCreationExtras(tertiary as viewmodel.CreationExtras)
        extras.map.put(viewmodelkeys.CreationKey.VIEW_MODEL_KEY, key)
        // A factory that lacks the two-argument create raises AbstractMethodError, and the
        // single-argument create is then used.
        val created: T = try {
            (secondary as ViewModelProvider.Factory).create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            (secondary as ViewModelProvider.Factory).create(modelClass)
        }
        // The new model replaces any entry under the key, and a replaced model is cleared.
        val previous = store.map.put(key, created) as ViewModel?
        previous?.clear()
        return created
    }

    /**
     * Type 1: returns null when the provider is disabled or when any exception is thrown; an
     * exception is logged at debug level.
     */
    fun getLastKnownLocationHighApi(provider: String): Location? {
        try {
            if ((secondary as LocationManager).isProviderEnabled(provider)) {
                return (secondary as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e1: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e1)
        }
        return null
    }

    /**
     * Uses empty default creation extras through the constructor below.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(
        store,
        factory,
        0
    ) {
    }

    constructor(
        store: ViewModelStore,
        factory: ViewModelProvider.Factory,
        ignored: Int
    ) : this(store, factory, viewmodel.EmptyCreationExtras.INSTANCE) {
    }

    /**
     * Type 4 ViewModel lookup; every ViewModel constructor ends here.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: viewmodel.CreationExtras) {
        type = 4
        primary = store
        secondary = factory
        tertiary = defaultCreationExtras
    }

    /**
     * Takes the owner's own default factory when it offers one, otherwise the shared default, and
     * takes its extras from the owner.
     */
    constructor(owner: ViewModelStoreOwner) : this(
        owner.getViewModelStore(),
        if (owner is HasDefaultViewModelProviderFactory) owner.getDefaultViewModelProviderFactory()
        else factories.FactoryDefaults.defaultFactory(),
        lifecycleext.ViewModelDefaults.defaultCreationExtras(owner)
    ) {
    }

    /**
     * Checks run in order: parameters and key material both set, key sizes equal, and an ID
     * requirement in tertiary exactly when the variant has a prefix.
     */
    @Throws(GeneralSecurityException::class)
    fun buildHmacKey(): mac.HmacKey {
        if (((primary as mac.HmacParameters?) == null) || ((secondary as secret.SecretBytes?) == null)) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        // The key material length must equal the parameters' keySizeBytes, so 32-byte parameters
        // with 16 bytes of material fail.
        if (((primary as mac.HmacParameters).keySizeBytes != (secondary as secret.SecretBytes).size())) {
            throw GeneralSecurityException("Key size mismatch")
        }
        // A NO_PREFIX variant must not have an ID, and any other variant must have one, because
        // serializeParameters writes that ID into the prefix.
        if (((primary as mac.HmacParameters).variant === mac.HmacVariant.NO_PREFIX) && (tertiary != null)) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        if (((primary as mac.HmacParameters).variant !== mac.HmacVariant.NO_PREFIX) && (tertiary == null)) {
            throw GeneralSecurityException(
                "Cannot create key without ID requirement with parameters with ID requirement"
            )
        }
        // For type 27, which the HmacOptions constructor sets, serializeParameters reads primary
        // as HmacParameters and builds the prefix from tertiary.
        val parameters: tinkutil.Bytes = serializeParameters()
        return mac.HmacKey(primary as mac.HmacParameters, parameters)
    }

    /**
     * Uses the given factory but takes the default creation extras from the owner.
     */
    constructor(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory) : this(
        owner.getViewModelStore(),
        factory,
        lifecycleext.ViewModelDefaults.defaultCreationExtras(owner)
    ) {
    }

    /**
     * Type 25 AES-CMAC key builder, with the same ordered checks as buildHmacKey.
     */
    @Throws(GeneralSecurityException::class)
    fun buildKey(): mac.AesCmacKey {
        if (((primary as mac.AesCmacParameters?) == null) || ((secondary as secret.SecretBytes?) == null)) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        if (((primary as mac.AesCmacParameters).keySizeBytes != (secondary as secret.SecretBytes).size())) {
            throw GeneralSecurityException("Key size mismatch")
        }
        if (((primary as mac.AesCmacParameters).variant === mac.AesCmacVariant.NO_PREFIX) && (tertiary != null)) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        if (((primary as mac.AesCmacParameters).variant !== mac.AesCmacVariant.NO_PREFIX) && (tertiary == null)) {
            throw GeneralSecurityException(
                "Cannot create key without ID requirement with parameters with ID requirement"
            )
        }
        // serializeParameters takes its type 25 branch here, reading primary as AesCmacParameters.
        val parameters: tinkutil.Bytes = serializeParameters()
        return mac.AesCmacKey(primary as mac.AesCmacParameters, parameters)
    }

    /**
     * Type 23 builder, with the same ordered checks against AesGcmParameters.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesGcmKey(): aead.AesGcmKey {
        if (((primary as aead.AesGcmParameters?) == null) || ((secondary as secret.SecretBytes?) == null)) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        if (((primary as aead.AesGcmParameters).keySizeBytes != (secondary as secret.SecretBytes).size())) {
            throw GeneralSecurityException("Key size mismatch")
        }
        if (((primary as aead.AesGcmParameters).variant === aead.AesGcmVariant.NO_PREFIX) && (tertiary != null)) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        if (((primary as aead.AesGcmParameters).variant !== aead.AesGcmVariant.NO_PREFIX) && (tertiary == null)) {
            throw GeneralSecurityException(
                "Cannot create key without ID requirement with parameters with ID requirement"
            )
        }
        // Computing the prefix still throws for an unknown variant even though the bytes are not
        // used.
        serializeParameters()
        return aead.AesGcmKey()
    }

    /**
     * Type 24 builder, with the same ordered checks against AesGcmSivParameters.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesGcmSivKey(): aead.AesGcmSivKey {
        if (((primary as aead.AesGcmSivParameters?) == null) || ((secondary as secret.SecretBytes?) == null)) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        if (((primary as aead.AesGcmSivParameters).keySizeBytes != (secondary as secret.SecretBytes).size())) {
            throw GeneralSecurityException("Key size mismatch")
        }
        if (((primary as aead.AesGcmSivParameters).variant === aead.AesGcmSivVariant.NO_PREFIX) && (tertiary != null)) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        if (((primary as aead.AesGcmSivParameters).variant !== aead.AesGcmSivVariant.NO_PREFIX) && (tertiary == null)) {
            throw GeneralSecurityException(
                "Cannot create key without ID requirement with parameters with ID requirement"
            )
        }
        serializeParameters()
        return aead.AesGcmSivKey()
    }

    /**
     * Type 22 builder, with the same checks against AesEaxParameters; here too the prefix is
     * computed only for its checks.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesEaxKey(): aead.AesEaxKey {
        if (((primary as aead.AesEaxParameters?) == null) || ((secondary as secret.SecretBytes?) == null)) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        if (((primary as aead.AesEaxParameters).keySizeBytes != (secondary as secret.SecretBytes).size())) {
            throw GeneralSecurityException("Key size mismatch")
        }
        if (((primary as aead.AesEaxParameters).variant === aead.AesEaxVariant.NO_PREFIX) && (tertiary != null)) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        if (((primary as aead.AesEaxParameters).variant !== aead.AesEaxVariant.NO_PREFIX) && (tertiary == null)) {
            throw GeneralSecurityException(
                "Cannot create key without ID requirement with parameters with ID requirement"
            )
        }
        serializeParameters()
        return aead.AesEaxKey()
    }

    /**
     * Checks the key size first, then the tag size, then the variant, and reports the first one
     * missing. The type 26 constructor presets the variant, so there only the two setters must
     * have been called.
     */
    @Throws(GeneralSecurityException::class)
    fun buildParameters(): mac.AesCmacParameters {
        val keySize = primary as Int?
        if (keySize == null) {
            throw GeneralSecurityException("key size not set")
        }
        if ((secondary as Int?) == null) {
            throw GeneralSecurityException("tag size not set")
        }
        if ((tertiary as mac.AesCmacVariant?) == null) {
            throw GeneralSecurityException("variant not set")
        }
        return mac.AesCmacParameters(keySize, secondary as Int, tertiary as mac.AesCmacVariant)
    }

    /**
     * Collects every missing property before throwing; a missing delta and flags give: Missing
     * required properties: delta flags.
     */
    fun buildDelayConfig(): scheduling.ConfigValue {
        var str: String = if ((primary as Long?) == null) " delta" else ""
        if ((secondary as Long?) == null) {
            str = str + " maxAllowedDelay"
        }
        if ((tertiary as Set<*>?) == null) {
            str = text.Strings.concat(str, " flags")
        }
        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + str)
        }
        return scheduling.ConfigValue(primary as Long, secondary as Long, tertiary as Set<*>)
    }

    /**
     * Requires the backend name and priority; the byte array in secondary is optional and passed
     * on even when null.
     */
    fun buildConfig(): transportruntime.AutoValueTransportContext {
        val missing: String = (if (primary as String? == null) " backendName" else "") +
                (if (tertiary as datatransport.Priority? == null) " priority" else "")
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return transportruntime.AutoValueTransportContext(
            primary as String,
            secondary as ByteArray?,
            tertiary as datatransport.Priority
        )
    }
}
