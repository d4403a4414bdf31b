package unnamed

interface Opener {

    fun open(sql: String): OpenHandle
}
