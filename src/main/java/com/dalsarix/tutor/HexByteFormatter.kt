package com.dalsarix.tutor

// Formats one byte as two lowercase hex digits
internal val HexByteFormatter = object : (Byte) -> CharSequence {
    override fun invoke(b: Byte): CharSequence = "%02x".format(b)
}
