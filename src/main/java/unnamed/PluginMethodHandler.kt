/*
 * Routes each method-channel call by command type. The call is parsed into a Command, and the
 * matching handler gets the context, the command and the result to reply through.
 */
package unnamed

import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Dispatches method calls received from the Dart side of the method channel.
 */
class PluginMethodHandler(val context: Context) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val command = CommandParser.parse(call)
        // Message2 is the only case that builds a new handler for each call, from the command's
        // value.
        when (command) {
            is Command.Idle -> IdleHandler.handle(context, command, result)
            is Command.Request -> RequestHandler.handle(context, command, result)
            is Command.Outcome -> OutcomeHandler.handle(context, command, result)
            is Command.Message2 -> MessageHandler(command.value).handle(context, command, result)
            is Command.Timestamped -> TimestampHandler.handle(context, command, result)
        }
    }
}
