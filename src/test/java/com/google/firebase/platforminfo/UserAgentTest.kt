/*
 * Checks that the published user agent lists the component library versions first and the globally
 * registered one after them. It builds a component runtime whose executor runs work on the calling
 * thread.
 */
package com.google.firebase.platforminfo

import com.google.firebase.components.ComponentRuntime
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.Executor

class UserAgentTest {

    @Test
    fun theUserAgentJoinsComponentAndGlobalLibraryVersions() {
        GlobalLibraryVersionRegistrar.getInstance().registerVersion("global-lib", "3.0")
        val runtime = ComponentRuntime(
            Executor { it.run() }, emptyList(), LibraryUserAgentPublisher.component(),
            LibraryVersionComponent.create("solvilix", "1.0"), LibraryVersionComponent.create("rx", "2.2")
        )

        val parts = runtime.get(UserAgentPublisher::class.java).userAgent.split(" ")

        // Compared as sets, because the order inside the component part follows the set and isn't
        // fixed.
        assertEquals(setOf("solvilix/1.0", "rx/2.2"), parts.take(2).toSet())
        assertEquals(listOf("global-lib/3.0"), parts.drop(2))
    }
}
