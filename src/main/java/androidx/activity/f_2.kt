/*
 * Implements several single-method callback interfaces with fixed behaviour, and adds a companion
 * of static helpers. apply turns any throwable into a SynchronizationException, the tab and
 * exception callbacks do nothing, c reports the app's installer, and b reads a JSON object with
 * name, importance and frames into a q_2. The companion concatenates strings, runs composable
 * lambdas and composer calls in a set order, and builds intrinsic-measurement queries for a
 * measure policy. The four intrinsic helpers differ only in Min or Max, Width or Height, which
 * constraint dimension is fixed, and which result getter they read.
 */
package androidx.activity

import android.content.Context
import android.util.JsonReader
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.e0_2
import androidx.compose.ui.platform.k1_2
import blocks.MutateBlock
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseCommonRegistrar
import entries.Entry
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import lists.ListWrapper
import persistence.EventStore
import platform.ContextValues
import reports.ReportParser
import transport.ResultCallback
import units.FloatValue
import units.LayoutConstraints

class f_2 : ReportParser.FrameParser,
    ContextValues.ParserCallback,
    ResultCallback,
    EventStore.ExceptionMapper,
    com.google.android.material.tabs.e_2.b_2 {

    /**
     * This never returns. The input, which may be null, becomes the cause of the thrown exception.
     */
    override fun apply(input: Any?): Any? {
        val e = input as Throwable?
        throw SynchronizationException("Timed out while trying to acquire the lock.", e)
    }

    override fun g(tab: TabLayout.f_2?, position: Int) {
        // Tabs need no configuration
    }

    override fun a(exception: Exception?) { /*NO-OP*/ }

    /**
     * Passes the installer package name through FirebaseCommonRegistrar.a. It returns an empty
     * string when the package manager reports no installer.
     */
    override fun c(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        return if ( installerPackageName != null ) FirebaseCommonRegistrar.a( installerPackageName ) else ""
    }

    @Throws(IOException::class)
    override fun b(reader: JsonReader?): Any {
        var name: String? = null
        var importance: Int? = null
        var frames: ListWrapper<Any>? = null

        // A null reader fails here with NullPointerException before anything is read.
        reader!!.beginObject()
        while ( reader.hasNext() ) {
            val key = reader.nextName()
            // Unknown keys are skipped, so extra fields are allowed. If a key repeats, its last
            // value wins.
            when ( key ) {
                "name" -> name = reader.nextString() ?: throw NullPointerException( "Null name" )
                "importance" -> importance = reader.nextInt()
                "frames" -> {
                    val listOfObjects = ArrayList<Any>()
                    reader.beginArray()
                    while ( reader.hasNext() ) {
                        // Frames are parsed one by one by ReportParser.parseFrame and kept in
                        // array order.
                        listOfObjects.add( ReportParser.parseFrame( reader ) )
                    }
                    reader.endArray()
                    frames = ListWrapper( listOfObjects )
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        // Every missing field is reported together. For example, with no name and no frames the
        // message is "Missing required properties: name frames".
        var missingProperties = ""
        if ( name == null ) missingProperties += " name"
        if ( importance == null ) missingProperties += " importance"
        if ( frames == null ) missingProperties += " frames"
        if ( missingProperties.isNotEmpty() ) throw IllegalStateException(
            ("Missing required properties:" + missingProperties)
        )
        else return com.google.firebase.crashlytics.internal.model.q_2( name!!,
            importance!!, frames!!
        )
    }

    companion object {
        @JvmStatic
        fun m(callback: String, value: Int): String {
            // Concatenates with no separator, so m("id", 5) returns "id5".
            return StringBuilder( callback ).append( value ).toString()
        }

        @JvmStatic
        fun p(
            prefix: String,
            message: String,
            suffix: String
        ): String {
            // Used for log text. For example, p("Delegated worker ", "X", " threw exception in
            // startWork.") gives "Delegated worker X threw exception in startWork.".
            return StringBuilder( prefix ).append( message ).append( suffix ).toString()
        }

        @JvmStatic
        fun o(
            prefix: String,
            first: Entry,
            separator: String,
            second: Entry
        ): String {
            // Each Entry is appended through its toString.
            return StringBuilder( prefix ).append( first ).append( separator ).append( second ).toString()
        }

        @JvmStatic
        fun n(
            prefix: String,
            number: Int,
            suffix: String
        ): String {
            return StringBuilder( prefix ).append( number ).append( suffix ).toString()
        }

        @JvmStatic
        fun q(sb: StringBuilder, reportType: String, version: String): String {
            // Appends to the caller's builder, so sb itself is changed as well as read out.
            return sb.append( reportType ).append( version ).toString()
        }

        @JvmStatic
        fun s(
            prefix: String,
            arrayName: String,
            suffix: String
        ): StringBuilder {
            // Returns the builder rather than a String so the caller can keep appending.
            return StringBuilder( prefix ).append( arrayName ).append( suffix )
        }

        @JvmStatic
        fun r(
            prefix: String,
            numThreads: Int,
            suffix: String
        ): StringBuilder {
            return StringBuilder( prefix ).append( numThreads ).append( suffix )
        }

        @JvmStatic
        fun y(
            sb: StringBuilder,
            version: String,
            osBuild: String,
            modelName: String,
            manufacturer: String
        ) {
            // Appends the four values in argument order with no separators and returns nothing.
            // The caller reads the result from sb.
            sb.append( version ).append( osBuild ).append( modelName ).append( manufacturer )
        }

        @JvmStatic
        fun u(number: Float, k1: k1_2, name: String) {
            // Stores the float under name in k1, wrapped as a FloatValue.
            k1.b( name, FloatValue( number ) )
        }

        @JvmStatic
        fun v(identifier: Int, block: ComposableLambdaImpl, p: a1_2, s: androidx.compose.runtime.e_2,
              flag: Int
        ) {
            // The lambda runs before s.f(flag), and that order is kept on every call.
            block.invoke( p, s, identifier )
            s.f( flag )
        }

        @JvmStatic
        fun t(type: Class<*>, cls: com.google.firebase.encoders.proto.a_2
        ): HashMap<Class<*>, com.google.firebase.encoders.proto.a_2> {
            // Builds a new single-entry map on each call. Nothing is shared between calls.
            val map = HashMap<Class<*>, com.google.firebase.encoders.proto.a_2>()
            map[ type ] = cls
            return map
        }

        @JvmStatic
        fun w(identifier: Int, block: ComposableLambdaImpl, p: a1_2,
              s: androidx.compose.runtime.e_2,
              flag: Int, directives: Int
        ) {
            // Same as v, followed by a second f call. flag is passed before directives.
            block.invoke( p, s, identifier )
            s.f( flag )
            s.f( directives )
        }

        @JvmStatic
        fun x(impl: ComposerImpl, b1: Boolean, b2: Boolean, b3: Boolean, b4: Boolean
        ) {
            // Passes the four flags to U in argument order.
            impl.U( b1 )
            impl.U( b2 )
            impl.U( b3 )
            impl.U( b4 )
        }

        @JvmStatic
        fun d(animation: androidx.compose.animation.core.b_2, elapsedMs: Long): Boolean {
            // True once elapsed time reaches the duration from b(). With b() = 300, 299 gives
            // false and 300 gives true.
            return elapsedMs >= animation.b()
        }

        @JvmStatic
        fun e(
            measurePolicy: e0_2,
            scope: androidx.compose.ui.layout.j_2,
            measurables: List<androidx.compose.ui.layout.i_2>,
            measuredWidth: Int
        ): Int {
            // The list is presized to the input count. Each measurable is wrapped with Max and
            // Height.
            val transformersList = ArrayList<androidx.compose.ui.layout.d>( measurables.size )
            for (i in measurables.indices)
                transformersList.add( androidx.compose.ui.layout.d( measurables[ i ], IntrinsicMinMax.Max,
                    IntrinsicWidthHeight.Height ) )
            // The width is placed in the constraints and height is read back through a(). An empty
            // list still calls the policy, with no children.
            return measurePolicy.a( androidx.compose.ui.layout.k_2( scope, scope.layoutDirection ),
                transformersList, LayoutConstraints.create( measuredWidth, 0, 13 ) ).a()
        }

        @JvmStatic
        fun f(
            measurePolicy: e0_2,
            scope: androidx.compose.ui.layout.j_2,
            measurables: List<androidx.compose.ui.layout.i_2>,
            measuredHeight: Int
        ): Int {
            // Each measurable is wrapped with Max and Width, for a query that fixes height.
            val transformersList = ArrayList<androidx.compose.ui.layout.d>( measurables.size )
            for (i in measurables.indices)
                transformersList.add( androidx.compose.ui.layout.d( measurables[ i ], IntrinsicMinMax.Max,
                    IntrinsicWidthHeight.Width ) )
            // The height is placed in the constraints and width is read back through b().
            return measurePolicy.a( androidx.compose.ui.layout.k_2( scope, scope.layoutDirection ),
                transformersList, LayoutConstraints.create( 0, measuredHeight, 7 ) ).b()
        }

        @JvmStatic
        fun i(
            measurePolicy: e0_2,
            scope: androidx.compose.ui.layout.j_2,
            measurables: List<androidx.compose.ui.layout.i_2>,
            measuredHeight: Int
        ): Int {
            val transformersList = ArrayList<androidx.compose.ui.layout.d>( measurables.size )
            for (i in measurables.indices)
                // Differs from f only by using Min instead of Max.
                transformersList.add( androidx.compose.ui.layout.d( measurables[ i ], IntrinsicMinMax.Min,
                    IntrinsicWidthHeight.Width ) )
            return measurePolicy.a( androidx.compose.ui.layout.k_2( scope, scope.layoutDirection ),
                transformersList, LayoutConstraints.create( 0, measuredHeight, 7 ) ).b()
        }

        @JvmStatic
        fun h(
            measurePolicy: e0_2,
            scope: androidx.compose.ui.layout.j_2,
            measurables: List<androidx.compose.ui.layout.i_2>,
            measuredWidth: Int
        ): Int {
            val transformersList = ArrayList<androidx.compose.ui.layout.d>( measurables.size )
            for (i in measurables.indices)
                // Differs from e only by using Min instead of Max.
                transformersList.add( androidx.compose.ui.layout.d( measurables[ i ], IntrinsicMinMax.Min,
                    IntrinsicWidthHeight.Height ) )
            return measurePolicy.a( androidx.compose.ui.layout.k_2( scope, scope.layoutDirection ),
                transformersList, LayoutConstraints.create( measuredWidth, 0, 13 ) ).a()
        }

        @JvmStatic
        fun j(inner: androidx.compose.ui.d, outer: androidx.compose.ui.d): androidx.compose.ui.d {
            // When outer is the a_2.a instance, inner comes back unchanged and no CombinedModifier
            // is created.
            return if ( outer !== androidx.compose.ui.d.a_2.a ) CombinedModifier( inner, outer )
            else inner
        }

        @JvmStatic
        suspend fun k(c: androidx.compose.ui.input.pointer.c_2): Any {
            // Suspends until c.E returns for the Main pointer event pass.
            return c.E( PointerEventPass.Main )
        }

        @JvmStatic
        suspend fun l(
            g: androidx.compose.foundation.gestures.g_2,
            p: MutateBlock
        ): Any {
            // Runs the block through g.a at Default mutate priority, suspending until it finishes.
            return g.a( MutatePriority.Default, p )
        }
    }
}
