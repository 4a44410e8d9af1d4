/*
 * Success callback for survey data that hands the survey's script to the presenter's view for
 * injection.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.survey.SurveyData
import com.vk.superapp.browser.internal.delegates.VkUiBrowserPresenter

internal class InjectSurveyScriptAction(
    private val presenter: VkUiBrowserPresenter
) : (SurveyData) -> Unit {

    override fun invoke(data: SurveyData) {
        // A null script does nothing, with no injection and no error reply.
        data.script?.let { script ->
            presenter.getView().injectSurveyJs(script)
        }
    }
}
