/*
 * Builds a DAP stepIn request for the thread of a captured suspend context and awaits it on the
 * suspending server given when the object is invoked.
 */
package dev.j_a.ide.dap.client

import com.intellij.xdebugger.frame.XSuspendContext

import dev.j_a.ide.dap.kotlin.services.SuspendingDebugProtocolServer

import org.eclipse.lsp4j.debug.StepInArguments
import org.eclipse.lsp4j.debug.services.IDebugProtocolServer

class StepInCoroutine(private val suspendContext: XSuspendContext) {
    suspend operator fun invoke(receiver: SuspendingDebugProtocolServer<out IDebugProtocolServer>) {
        val arguments = StepInArguments()
        // Any context that is not a ThreadSuspendContext makes this cast throw ClassCastException.
        val context = suspendContext as ThreadSuspendContext
        if (context.isValid && context.threadId != null) {
            arguments.threadId = context.threadId
        }
        receiver.stepIn(arguments)
    }
}
