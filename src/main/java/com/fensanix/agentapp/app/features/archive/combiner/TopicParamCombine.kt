/*
 * Converts a list of selected topics into archive search input. combine writes their ids into
 * SearchParams.topicIds. toString builds the label for the filter. Both pass an anonymous
 * JivoCollectionUtils.Action to makeAction, which accumulates per element in doAction and returns
 * the result from getResult.
 */
package com.fensanix.agentapp.app.features.archive.combiner

import android.content.res.Resources
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.features.archive.SearchParams
import com.fensanix.agentapp.app.util.JivoCollectionUtils
import repository.model.Topic

class TopicParamCombine : ParamCombine {
    fun combine(params: SearchParams, selectedItems: List<Topic>) {
        // Ids keep the order of selectedItems, and an empty selection gives an empty list.
        params.topicIds = JivoCollectionUtils.makeAction(selectedItems, object : JivoCollectionUtils.Action<Topic, List<Long>> {
            private val result = ArrayList<Long>()
            override fun doAction(element: Topic) {
                result.add(element.id)
            }
            override fun getResult(): List<Long> {
                return result
            }
        })
    }

    fun toString(
        resources: Resources,
        selectedItems: List<Topic>,
        totalCount: Int
    ): String {
        val result: String
        // Both an empty selection and one covering all totalCount topics show the "all topics"
        // string. Otherwise titles are joined, for example two of five topics gives "Sales,
        // Support".
        if (selectedItems.isNotEmpty() && selectedItems.size != totalCount) {
            result = JivoCollectionUtils.makeAction(selectedItems, object : JivoCollectionUtils.Action<Topic, String> {
                val sb = StringBuilder()
                override fun doAction(element: Topic) {
                    sb.append(element.title).append(", ")
                }
                override fun getResult(): String {
                    // drop the trailing ", "
                    sb.setLength(sb.length - 2)
                    return sb.toString()
                }
            })
        } else {
            result = resources.getString(R.string.Archive_Filter_Topics_All)
        }
        return result
    }
}
