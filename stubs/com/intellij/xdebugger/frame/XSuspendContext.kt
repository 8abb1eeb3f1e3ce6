// Stand-in for the IDE's debugger class of this name, which no registry here serves.
package com.intellij.xdebugger.frame

/**
 * Empty stub, unlike the IDE class, which has execution-stack methods.
 */
abstract class XSuspendContext
