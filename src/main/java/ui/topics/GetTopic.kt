/*
 * Activity result contract that opens TopicsActivity with an optional starting topic id and reads
 * the chosen id back from the result.
 */
package ui.topics

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal class GetTopic : ActivityResultContract<@JvmSuppressWildcards Long?, @JvmSuppressWildcards Long?>() {

    override fun createIntent(context: Context, input: Long?): Intent {
        return Intent(context, TopicsActivity::class.java).putExtra(TopicsActivity.EXTRA_TOPIC_ID, input)
    }

    /**
     * RESULT_OK yields the returned id, or 0 when the intent or extra is missing. Any other result
     * code, such as a cancel, yields -1.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Long {
        return if (resultCode == Activity.RESULT_OK) {
            intent?.getLongExtra(TopicsActivity.EXTRA_TOPIC_ID, 0) ?: 0
        } else {
            -1
        }
    }
}
