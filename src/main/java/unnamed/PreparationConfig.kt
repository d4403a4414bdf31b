package unnamed

/** The texts of the preparation screen: loading headline and hint, result title and description. */
class PreparationConfig(val result: Int?, val content: Int?, val resultDescription: Int, val continueHint: Int)
