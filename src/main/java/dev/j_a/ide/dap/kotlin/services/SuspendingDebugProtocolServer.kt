/*
 * Lets coroutines await debug step requests: each method passes its arguments to the server call
 * of the same name and suspends until the returned future completes.
 */
package dev.j_a.ide.dap.kotlin.services

import kotlinx.coroutines.future.await

import org.eclipse.lsp4j.debug.NextArguments
import org.eclipse.lsp4j.debug.StepInArguments
import org.eclipse.lsp4j.debug.StepOutArguments
import org.eclipse.lsp4j.debug.services.IDebugProtocolServer

class SuspendingDebugProtocolServer<T : IDebugProtocolServer>(val server: T) {
    suspend fun next(arguments: NextArguments) {
        // If the future fails, await throws, so request errors reach the caller as exceptions.
        server.next(arguments).await()
    }

    suspend fun stepIn(arguments: StepInArguments) {
        server.stepIn(arguments).await()
    }

    suspend fun stepOut(arguments: StepOutArguments) {
        server.stepOut(arguments).await()
    }
}
