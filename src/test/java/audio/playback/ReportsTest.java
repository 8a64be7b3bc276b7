/*
 * Parses each crash report piece from JSON through ServiceDispatcher or KeysetHandler, whose
 * number selects the parser, and checks that unknown names are skipped and missing ones are all
 * reported. A full report is then encoded and each piece read back through its own parser. Further
 * tests cover Unity and Flutter detection from a context, the transport and delay builders,
 * resolve and then, and the executors and registry that create wires from a container. The
 * fixtures use single quotes, which json turns into double quotes before reading.
 */
package audio.playback;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.JsonReader;
import app.keyset.KeysetHandler;
import app.util.CompatHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import common.ReportCodec;
import crashlytics.ContextHolder;
import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import platform.EntryPublisher;
import reports.*;
import support.FileContents;

/** Report JSON, encoding, platform, transport values, wiring. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    // Each object carries an unknown name "x" that the parser must skip.
    static final String FILE = "{'filename':'a.txt','x':{'y':[1]},'contents':'aGk='}";
    /**
     * The second frame leaves out file and offset, so the read has to cope with absent optional
     * fields.
     */
    static final String THREAD = "{'name':'main','importance':4,'frames':[{'pc':16,'symbol':'run',"
            + "'file':'A.java','offset':2,'importance':4,'x':1},{'pc':32,'symbol':'main','importance':0}]}";
    static final String IMAGE = "{'baseAddress':4096,'size':512,'x':[],'name':'libapp.so','uuid':'YWJjZA=='}";
    static final String MAPPING = "{'libraryName':'libapp.so','x':null,'arch':'arm64','buildId':'f00d'}";
    static final String ASSIGNMENT = "{'parameterKey':'k','parameterValue':'v','templateVersion':7,"
            + "'rolloutVariant':{'rolloutId':'r','x':0,'variantId':'b'}}";
    static final String ENTRY = "{'key':'user','x':true,'value':'42'}";
    static final String ELEMENT = "{'timestamp':99,'type':'crash','log':'boom','x':'y'}";

    /**
     * Every single quote becomes a double quote, so fixture values cannot contain an apostrophe.
     */
    static JsonReader json(String text) {
        return new JsonReader(new StringReader(text.replace('\'', '"')));
    }

    static Object parse(int kind, String text) throws IOException {
        return new ServiceDispatcher(kind).parse(json(text));
    }

    /**
     * Strips the shared prefix, leaving each missing name preceded by a space in the order the
     * builder reports it.
     */
    static String missing(ThrowingRunnable run) {
        return assertThrows(IllegalStateException.class, run).getMessage().replace("Missing required properties:", "");
    }

    @Test
    public void readsEachPieceSkippingUnknownNames() throws IOException {
        // Handlers 0 and 28 read the same file format, and the base64 contents decode to the bytes
        // asserted as "hi".
        for (int kind : new int[] {0, 28}) {
            FileContents file = (FileContents) new KeysetHandler(kind).parseFile(json(FILE));
            assertEquals("a.txt hi", file.filename + " " + new String(file.contents, UTF_8));
        }
        ThreadInfo thread = (ThreadInfo) parse(5, THREAD);
        assertEquals("main 4 2", thread.name + " " + thread.importance + " " + thread.frames.size());
        for (int i = 0; i < 2; i++) {
            Frame f = (Frame) thread.frames.get(i);
            // The second frame's absent file prints as null and its absent offset as 0.
            assertEquals(i == 0 ? "16 run A.java 2 4" : "32 main null 0 0",
                    f.pc + " " + f.symbol + " " + f.file + " " + f.offset + " " + f.importance);
        }
        BinaryImage image = (BinaryImage) parse(6, IMAGE);
        assertEquals("4096 512 libapp.so abcd", image.baseAddress + " " + image.size + " " + image.name + " " + image.uuid);
        ReportCodec mapping = (ReportCodec) parse(4, MAPPING);
        assertEquals("libapp.so arm64 f00d", mapping.libraryName + " " + mapping.arch + " " + mapping.buildId);
        AssignmentBuilder a = (AssignmentBuilder) parse(0, ASSIGNMENT);
        assertEquals("k v 7 r b", a.parameterKey + " " + a.parameterValue + " " + a.templateVersion
                + " " + a.rolloutVariant.rolloutId + " " + a.rolloutVariant.variantId);
        Entry e = (Entry) parse(1, ENTRY);
        assertEquals("user=42", e.key + "=" + e.value);
        Element el = (Element) parse(3, ELEMENT);
        assertEquals("99 crash boom", el.timestamp + " " + el.type + " " + el.log);
    }

    @Test
    public void missingPropertiesAreAllListedAndBadBase64Fails() {
        // Every absent required name is listed, not just the first.
        assertEquals(" filename contents", missing(() -> new KeysetHandler(0).parseFile(json("{}"))));
        assertEquals(" contents", missing(() -> new KeysetHandler(28).parseFile(json("{'filename':'a'}"))));
        assertEquals(" name importance frames", missing(() -> parse(5, "{}")));
        assertEquals(" baseAddress size name", missing(() -> parse(6, "{'uuid':'YQ=='}")));
        assertEquals(" libraryName arch buildId", missing(() -> parse(4, "{}")));
        assertEquals(" parameterKey parameterValue rolloutVariant templateVersion", missing(() -> parse(0, "{}")));
        // A nested object reports its own missing names when it is built.
        assertEquals(" rolloutId variantId", missing(() -> parse(0, "{'rolloutVariant':{}}")));
        assertEquals(" key value", missing(() -> parse(2, "{}")));
        assertEquals(" timestamp type", missing(() -> parse(3, "{'log':'l'}")));
        assertEquals(" pc symbol importance", missing(() -> parse(7, "{'file':'f'}")));
        // A missing required name inside a frame fails the whole thread read.
        assertEquals(" symbol", missing(() -> parse(5, "{'name':'t','importance':0,'frames':[{'pc':1,'importance':0}]}")));
        for (int kind : new int[] {0, 28}) {
            // Contents that are not valid base64 fail with IllegalArgumentException rather than a
            // missing-property error.
            assertThrows(IllegalArgumentException.class,
                    () -> new KeysetHandler(kind).parseFile(json("{'filename':'a','contents':'a'}")));
        }
        assertThrows(IllegalArgumentException.class, () -> parse(6, "{'baseAddress':1,'size':2,'name':'n','uuid':'a'}"));
    }

    /**
     * Dispatcher 0 encodes its fields in declared order, as the exact expected JSON string shows.
     */
    static final class Event implements events.EventRecord {
        final String type = "crash";
        final int count = 3;
    }

    @Test
    public void reportAndEventRecordEncodeToJson() throws IOException {
        CrashReport report = new CrashReport();
        report.files.add((FileContents) new KeysetHandler(0).parseFile(json(FILE)));
        report.threads.add((ThreadInfo) parse(5, THREAD));
        report.binaryImages.add((BinaryImage) parse(6, IMAGE));
        report.buildIdMappings.add(parse(4, MAPPING));
        report.rolloutAssignments.add(parse(0, ASSIGNMENT));
        report.entries.add((Entry) parse(1, ENTRY));
        report.elements.add((Element) parse(3, ELEMENT));
        // Dispatcher 9 returns UTF-8 bytes, which Gson turns back into an object holding one array
        // per report list.
        JsonObject out = JsonParser.parseString(new String((byte[]) new ServiceDispatcher(9).apply(report), UTF_8))
                .getAsJsonObject();
        // Each piece reads back through its own parser.
        assertEquals("hi", new String(((FileContents) new KeysetHandler(0).parseFile(json(first(out, "files")))).contents, UTF_8));
        assertEquals("A.java", ((Frame) ((ThreadInfo) parse(5, first(out, "threads"))).frames.get(0)).file);
        assertEquals("abcd", ((BinaryImage) parse(6, first(out, "binaryImages"))).uuid);
        assertEquals("f00d", ((ReportCodec) parse(4, first(out, "buildIdMappings"))).buildId);
        assertEquals(7, ((AssignmentBuilder) parse(0, first(out, "rolloutAssignments"))).templateVersion);
        assertEquals("42", ((Entry) parse(1, first(out, "entries"))).value);
        assertEquals("boom", ((Element) parse(3, first(out, "elements"))).log);

        assertEquals("{\"type\":\"crash\",\"count\":3}", new String((byte[]) new ServiceDispatcher(0).apply(new Event()), UTF_8));
    }

    /**
     * Gives the first array element as JSON text, so the piece parsers can read it again.
     */
    static String first(JsonObject json, String name) {
        return json.getAsJsonArray(name).get(0).toString();
    }

    @Test
    public void detectsUnityThenFlutterElseNothing() {
        Context app = RuntimeEnvironment.getApplication();
        CompatHelper unity = new CompatHelper(new ContextHolder(app));
        // The test application's resources carry a Unity version, which is read into secondary.
        assertEquals("Unity 2022.3.1f1", unity.primary + " " + unity.secondary);
        // Another package has no Unity resource, but the app's assets hold the Flutter notices.
        Context other = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "other.app";
            }
        };
        CompatHelper flutter = new CompatHelper(new ContextHolder(other));
        // Flutter is detected without a version, so secondary stays null.
        assertEquals("Flutter null", flutter.primary + " " + flutter.secondary);
        Context none = new ContextWrapper(other) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets(); // no Flutter notices
            }
        };
        // When neither marker is found, primary is null.
        assertNull(new CompatHelper(new ContextHolder(none)).primary);
    }

    @Test
    public void transportDelayResolveAndThen() {
        CompatHelper transport = new CompatHelper();
        // buildConfig lists the still-absent names, and the list shrinks as each setter runs.
        assertEquals(" backendName priority", missing(transport::buildConfig));
        transport.setBackendName("cct");
        assertEquals(" priority", missing(transport::buildConfig));
        datatransport.Priority high = new datatransport.Priority() { };
        transport.setPriority(high);
        transportruntime.AutoValueTransportContext context = transport.buildConfig();
        assertEquals("cct", context.backendName);
        assertSame(high, context.priority);

        CompatHelper delay = new CompatHelper();
        // The delay builder uses primary, secondary and tertiary as delta, maximum delay and
        // flags, in that order.
        assertEquals(" delta maxAllowedDelay flags", missing(delay::buildDelayConfig));
        delay.primary = 1000L;
        delay.secondary = 60000L;
        assertEquals(" flags", missing(delay::buildDelayConfig));
        delay.tertiary = Collections.singleton("IDLE");
        scheduling.ConfigValue config = delay.buildDelayConfig();
        assertEquals("1000 60000 [IDLE]", config.delta + " " + config.maxAllowedDelay + " " + config.flags);

        // With a null input, dispatcher 10 resolves to 403 and dispatcher 3 to -1.
        assertEquals(403, new ServiceDispatcher(10).resolve(null));
        assertEquals(-1, new ServiceDispatcher(3).resolve(null));
        assertNull(((Results) new ServiceDispatcher(13).then(new settings.Snapshot() { })).result);
        // then casts its argument, so an Update where a Snapshot is expected throws
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new ServiceDispatcher(13).then(new settings.Update() { }));
    }

    @Test
    public void createWiresExecutorsRegistryAndComponents() throws Exception {
        Set<platform.Entry> entries = Collections.singleton(new platform.Entry() { });
        di.Container container = new di.Container() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> Set<T> setOf(Class<T> type) {
                return type == platform.Entry.class ? (Set<T>) entries : Collections.emptySet();
            }
        };
        ScheduledExecutorService scheduled = (ScheduledExecutorService) new ServiceDispatcher(1).create(container);
        // Dispatcher 1 returns the same scheduled executor on every call, while dispatcher 2 gives
        // a different one. A short scheduled task runs to completion.
        assertSame(scheduled, new ServiceDispatcher(1).create(container));
        assertNotSame(scheduled, new ServiceDispatcher(2).create(container));
        assertEquals("done", scheduled.schedule(() -> "done", 1, TimeUnit.MILLISECONDS).get());

        Thread[] ran = new Thread[1];
        ((Executor) new ServiceDispatcher(4).create(container)).execute(() -> ran[0] = Thread.currentThread());
        assertSame(Thread.currentThread(), ran[0]);

        EntryPublisher one = (EntryPublisher) new ServiceDispatcher(9).create(container);
        EntryPublisher two = (EntryPublisher) new ServiceDispatcher(9).create(container);
        // Each publisher takes the container's Entry set as is, and separate publishers share one
        // registry.
        assertSame(entries, one.entries);
        assertSame(one.registry, two.registry);

        List<Object> components = Collections.singletonList(container);
        // getComponents returns the supplier's list itself, not a copy.
        assertSame(components, new KeysetHandler(0).getComponents(() -> components));
    }
}
