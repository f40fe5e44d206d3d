/*
 * EditText that calls a listener when its text reaches exactly CODE_LENGTH characters.
 */
package com.game.pwy.mvp.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var onTextFinishListener: ((CharSequence, Int) -> Unit)? = null

    fun setOnTextFinishListener(listener: (CharSequence, Int) -> Unit) {
        onTextFinishListener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Fires on every change that leaves six characters. Typing the sixth digit fires it, a
        // seventh does not, and deleting back to six fires it again.
        if (text != null && text.length == CODE_LENGTH) onTextFinishListener?.invoke(text, text.length)
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
