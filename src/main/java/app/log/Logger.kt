/*
 * Writes Android log entries with a header naming the caller's file and thread, a slice of the
 * call stack and each argument on its own numbered row. Every public shorthand method passes its
 * level and arguments to printLog, which reads the shared LogConfig on each call. Changes made to
 * the object returned by getConfig therefore apply to all later calls. The caller is found at a
 * fixed stack depth, so with stackOffset 0 printLog must be reached through exactly one wrapper
 * method.
 */
package app.log

import android.graphics.Bitmap
import android.util.Log
import java.util.Arrays
import kotlin.math.min

object Logger {
    /**
     * The config is created on first use; Kotlin's default lazy initializer is synchronized, so
     * only one instance is ever made.
     */
    private val lazyConfig =  lazy { createConfig() }

    private fun createConfig(): LogConfig {
        return LogConfig()
    }

    /**
     * enabled turns all output on or off, stackOffset moves the reported caller further up the
     * stack, and methodCount sets how many frames are printed.
     */
    class LogConfig {
         var enabled: Boolean = true
         var stackOffset: Int = 0
         var methodCount : Int = 1
    }

    @JvmStatic
    fun getConfig():LogConfig{
        return lazyConfig.value
    }

    @JvmStatic
    fun logError(tag : String ,vararg  contents: Any?){
        printLog(Log.ERROR ,tag , *contents)
    }

    private const val TAG = "Logger"

    @JvmStatic
    fun log(vararg contents: Any?) = printLog(Log.INFO, TAG, *contents)

    @JvmStatic
    fun info(vararg contents: Any?) = printLog(Log.INFO, TAG, *contents)

    @JvmStatic
    fun infoAll(vararg contents: Any?) = printLog(Log.INFO, TAG, *contents)

    @JvmStatic
    fun i(vararg contents: Any?) = printLog(Log.INFO, TAG, *contents)

    @JvmStatic
    fun d(vararg contents: Any?) = printLog(Log.DEBUG, TAG, *contents)

    @JvmStatic
    fun debug(vararg contents: Any?) = printLog(Log.DEBUG, TAG, *contents)

    @JvmStatic
    fun e(vararg contents: Any?) = printLog(Log.ERROR, TAG, *contents)

    @JvmStatic
    fun w(vararg contents: Any?) = printLog(Log.WARN, TAG, *contents)

    @JvmStatic
    fun warn(vararg contents: Any?) = printLog(Log.WARN, TAG, *contents)

    @JvmStatic
    fun logException(e: Throwable) = printLog(Log.ERROR, TAG, e)

    /**
     * Each argument becomes a row such as "|| [0] value" ending in a newline, and with no
     * arguments the message section is empty.
     */
    private fun formatContents(vararg contents: Any?):String{
        if (contents.isEmpty()){
            return ""
        }

        return buildString {
            contents.forEachIndexed { index, any ->
                append("|| [$index] ${formatValue(any)}\n")
            }
        }
    }

    /**
     * Arrays go through Arrays.toString so their elements appear instead of an identity hash, and
     * a Throwable expands to its full stack trace.
     */
    private fun formatValue(value : Any?):String{

        val stringValue = when(value){
            null -> "null"
            is String -> value
            is Throwable -> Log.getStackTraceString(value)
            is Bitmap -> "${value.toString()}{ width = ${value.width} , height = ${value.height} , isRecycled = ${value.isRecycled} , isMutable = ${value.isMutable} }"
            is Array<*> -> Arrays.toString(value)
            is LongArray -> Arrays.toString(value)
            is IntArray -> Arrays.toString(value)
            is ShortArray -> Arrays.toString(value)
            is ByteArray -> Arrays.toString(value)
            is CharArray -> Arrays.toString(value)
            is BooleanArray -> Arrays.toString(value)
            is DoubleArray -> Arrays.toString(value)
            is FloatArray -> Arrays.toString(value)

            else -> value.toString()
        }

         if (!stringValue.contains('\n')){
            return stringValue
        }

        // After the first line, every line of a multi-line value gets a "||     " prefix.
        return buildString {
            val stringTokenizer = stringValue.split("\n").iterator()

            append(stringTokenizer.next())


            while (stringTokenizer.hasNext()){

                append("\n")
                // 保证格式一致
                append("||     ")

                append(stringTokenizer.next())
            }
        }
    }



    /**
     * When the frame has no file name, one is rebuilt from the class name, for example
     * "app.log.Foo$bar$1" becomes "Foo" and then "Foo.java".
     */
    private fun getCallerFileName(caller : StackTraceElement):String{

        caller.fileName?.let {
            return it
        }

        val className = caller.className
        return (className.split(".").takeIf {
            it.isNotEmpty()
        }?.last()?: className)
            .let {
                val index = it.indexOf('$')
                if (index != -1) { it.substring(0, index) } else { it }
            }.let { "$it.java" }

    }

    /**
     * A methodCount of 0 or less prints nothing and 1 prints only the caller. Larger counts print
     * frames starting at the caller, cut off at the end of the stack, for example count 3, caller
     * index 2 and stack size 4 print frames 2 and 3.
     */
    private fun formatStackTrace(stackTrace : Array<StackTraceElement>,callerIndex : Int):String{
        if (getConfig().methodCount <= 0){
            return  ""
        }

        if (getConfig().methodCount == 1){
            return "|| at ${stackTrace[callerIndex]}\n"
        }

        return buildString {
            for (stackOffset in callerIndex until min(stackTrace.size, callerIndex + getConfig().methodCount)) {
                append("|| at ")
                append(stackTrace[stackOffset])
                append("\n")
            }
        }
    }

    fun printLog( level: Int, tag: String, vararg  contents: Any?) {


        if (!getConfig().enabled){
            return
        }


        // The Throwable is only created to capture the current call stack.
        val stackTrace = Throwable()
            .stackTrace
        // Index 0 is printLog and index 1 is the public method that called it, so index 2 is that
        // method's caller.
        val callerIndex = 2 + getConfig().stackOffset
        val currentThread =  Thread.currentThread()
        val threadName = currentThread.name


        val message = formatContents(*contents)

        val caller = stackTrace[callerIndex]
        val fileName = getCallerFileName(caller)

        Log.println(level, tag,
        """FileName: $fileName , ThreadName: $threadName
=====================================================================================
${formatStackTrace(stackTrace,callerIndex)}||===================================================================================
$message=====================================================================================
""")
    }
}
