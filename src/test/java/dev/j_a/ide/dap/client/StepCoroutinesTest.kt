/*
 * Checks that each step coroutine, given a suspend context and the suspending server, sends one
 * matching request carrying the context's thread id. A fake server records every request as "name
 * threadId" in a list, which each test then compares against what it expects.
 */
package dev.j_a.ide.dap.client

import dev.j_a.ide.dap.kotlin.services.SuspendingDebugProtocolServer

import java.util.concurrent.CompletableFuture
import kotlin.test.Test
import kotlin.test.assertEquals

import kotlinx.coroutines.runBlocking

import org.eclipse.lsp4j.debug.NextArguments
import org.eclipse.lsp4j.debug.StepInArguments
import org.eclipse.lsp4j.debug.StepOutArguments
import org.eclipse.lsp4j.debug.services.IDebugProtocolServer

class StepCoroutinesTest {
    /**
     * Starts empty in each test, so every assertion sees only that test's requests.
     */
    private val requests = mutableListOf<String>()

    private val server = SuspendingDebugProtocolServer(object : IDebugProtocolServer {
        override fun next(args: NextArguments) = answer("next", args.threadId)
        override fun stepIn(args: StepInArguments) = answer("stepIn", args.threadId)
        override fun stepOut(args: StepOutArguments) = answer("stepOut", args.threadId)
    })

    /**
     * Returns an already completed future, so the awaiting coroutine resumes at once without a
     * real debug adapter.
     */
    private fun answer(request: String, threadId: Int): CompletableFuture<Void> {
        requests += "$request $threadId"
        return CompletableFuture.completedFuture(null)
    }

    @Test
    fun next() = runBlocking {
        NextCoroutine(ThreadSuspendContext(7))(server)
        assertEquals(listOf("next 7"), requests)
    }

    @Test
    fun stepIn() = runBlocking {
        StepInCoroutine(ThreadSuspendContext(7))(server)
        assertEquals(listOf("stepIn 7"), requests)
    }

    @Test
    fun stepInTargets() = runBlocking {
        // Step-in targets are expected to go out as a plain stepIn request for the same thread.
        StepInTargetsCoroutine(ThreadSuspendContext(7))(server)
        assertEquals(listOf("stepIn 7"), requests)
    }

    @Test
    fun stepOut() = runBlocking {
        StepOutCoroutine(ThreadSuspendContext(7))(server)
        assertEquals(listOf("stepOut 7"), requests)
    }

    @Test
    fun sendsNoThreadIdWhenResumedOrUnknown() = runBlocking {
        // Both an invalidated context and a null thread id are expected to send next with threadId
        // 0, the value an unset int field reads as.
        NextCoroutine(ThreadSuspendContext(7).apply { isValid = false })(server)
        NextCoroutine(ThreadSuspendContext(null))(server)
        assertEquals(listOf("next 0", "next 0"), requests)
    }
}
