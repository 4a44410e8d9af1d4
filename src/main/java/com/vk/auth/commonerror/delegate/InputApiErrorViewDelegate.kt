package com.vk.auth.commonerror.delegate

import com.vk.auth.commonerror.uierrors.UiErrorData

/**
 * Handles only the Input variant of UiErrorData.
 */
interface InputApiErrorViewDelegate {

    /**
     * Метод должен вернуть true, если ошибка распознана, в противном случае false
     */
    fun showInputError(data: UiErrorData.Input): Boolean
}
