/*
 * Lets the user pick a topic, showing either a topic group fragment or a search fragment in one
 * container. onCreate builds both ViewModels from injected factories, passes the starting topic id
 * to TopicsViewModel.init and renders the route bar from its LiveData state. The TopicsView
 * callbacks swap the fragment in the container or finish the activity: a chosen topic goes back
 * with RESULT_OK, and onClose or the toolbar arrow return RESULT_CANCELED. The search menu item
 * toggles search mode on the main ViewModel and sends query text to the search ViewModel.
 */
package ui.topics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.fensanix.mobile.features.topics.ui.R
import com.fensanix.mobile.features.topics.ui.databinding.ActivityTopicsBinding
import com.fensanix.ui.base.BaseActivity
import javax.inject.Inject
import ui.topics.group.TopicsGroupFragment
import ui.topics.search.TopicsSearchFragment
import ui.topics.search.TopicsSearchViewModel
import ui.topics.search.TopicsSearchViewModelFactory

internal class TopicsActivity :
    BaseActivity<ActivityTopicsBinding>(R.layout.activity_topics, ActivityTopicsBinding::class.java),
    TopicsView {

    /**
     * Both factories must be injected before onCreate builds the ViewModels, or reading these
     * lateinit fields throws.
     */
    @Inject
    internal lateinit var viewModelFactory: TopicsViewModelFactory

    @Inject
    internal lateinit var searchViewModelFactory: TopicsSearchViewModelFactory

    /**
     * Assigned in onCreate; the back, menu and click callbacks read it, so none of them may run
     * earlier.
     */
    private lateinit var viewModel: TopicsViewModel
    private lateinit var searchViewModel: TopicsSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Back presses go to viewModel.back instead of the default finish.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.back()
                }
            }
        )
        // The toolbar arrow cancels at once and skips viewModel.back.
        binding.toolbar.setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        binding.clear.setOnClickListener { viewModel.clear() }
        binding.clear.visibility = View.GONE
        // Removing an entry from the route bar removes that topic id through the ViewModel; the
        // listener's second argument is ignored.
        binding.route.setOnRemoveListener { topicId, _ -> viewModel.remove(topicId) }
        searchViewModel = ViewModelProvider(this, searchViewModelFactory).get(
            TopicsSearchViewModel::class.java
        )
        // A missing intent or extra gives 0, which is still passed to init as the starting topic.
        val topicId = intent?.getLongExtra(EXTRA_TOPIC_ID, 0L) ?: 0
        viewModel = ViewModelProvider(this, viewModelFactory).get(TopicsViewModel::class.java)
        viewModel.init(topicId)
        // The observer is tied to this activity's lifecycle, so rendering stops once the activity
        // is destroyed.
        viewModel.state.observe(this) { state: TopicsState ->
            renderState(state)
        }
    }

    private fun renderState(state: TopicsState) {
        binding.route.setTopicsRoute(state.topicsRoute)
        // The route bar is hidden while search is active.
        binding.route.visibility = if (state.isSearching) View.GONE else View.VISIBLE
    }

    /**
     * No back-stack entry is added, so each move replaces the container's contents.
     */
    override fun onMoveTo(parentTopicId: Long, selectedTopicId: Long) {
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                TopicsGroupFragment.newInstance(parentTopicId, selectedTopicId)
            )
        }.commit()
    }

    /**
     * Hides the keyboard before returning the id with RESULT_OK.
     */
    override fun onAssign(topicId: Long) {
        hideSoftKeyboard()
        setResult(Activity.RESULT_OK, Intent().putExtra(TopicsActivity.EXTRA_TOPIC_ID, topicId))
        finish()
    }

    override fun onSearchStateChanged(
        enabled: Boolean,
        parentTopicId: Long,
        selectedTopicId: Long
    ) {
        // Turning search on puts in a new search fragment. Turning it off restores the group
        // fragment at the given parent and selection.
        val transaction = supportFragmentManager.beginTransaction()
        if (enabled) {
            transaction.replace(R.id.container, TopicsSearchFragment.newInstance())
        } else {
            transaction.replace(
                R.id.container,
                TopicsGroupFragment.newInstance(parentTopicId, selectedTopicId)
            )
        }
        transaction.commit()
    }

    override fun onClose() {
        hideSoftKeyboard()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun hideSoftKeyboard() {
        // With no focused view, a null window token is passed.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    /**
     * Returns true, so the menu is shown, only when the inflated menu has the search item;
     * otherwise it returns false.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_topics, menu)
        return menu?.findItem(R.id.action_search)?.let { action: MenuItem ->
            action.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // Expanding or collapsing the search action switches search mode in the main
                // ViewModel. Returning true lets the expand or collapse go ahead.
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    viewModel.search(true)
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    viewModel.search(false)
                    return true
                }
            })
            (action.actionView as SearchView).apply {
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                    // Both a submit and every text change send the query to the search ViewModel.
                    // Null text returns false, so the SearchView falls back to its default
                    // handling.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return query?.let {
                            searchViewModel.search(it)
                            true
                        } ?: run {
                            false
                        }
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        return newText?.let {
                            searchViewModel.search(it)
                            true
                        } ?: run {
                            false
                        }
                    }
                })
            }
            true
        } ?: false
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Erase is visible only when selectedTopicId is not 0. Before the first state value
        // arrives, the inflated visibility is left as it is.
        menu?.findItem(R.id.action_erase)?.let { action: MenuItem ->
            viewModel.state.value?.let { action.isVisible = it.selectedTopicId != 0L }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_erase) {
            viewModel.clear()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val EXTRA_TOPIC_ID = "TopicId"

        @JvmStatic
        fun show(context: Context, topicId: Long) {
            context.startActivity(Intent(context, TopicsActivity::class.java).putExtra(EXTRA_TOPIC_ID, topicId))
        }
    }
}
