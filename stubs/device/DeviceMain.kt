// Stand-in for the phone: `stubs/device/start` runs this. Starts the stand-in server, then the app under Robolectric.
package stubs.device

import org.junit.runner.JUnitCore
import stubs.server.StubServer
import kotlin.system.exitProcess

object DeviceMain {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = StubServer.start()
        println("== server: ${server.baseUrl}")
        val result = JUnitCore().run(Device::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
