package unnamed

/** Holds a fixed boolean value. */
class BooleanValueHolder(override val value: Boolean) : bs6<Boolean>
