/*
 * Shows the loyalty ranks in two pagers held on the same page, plus the criteria for the next
 * rank. setupViews attaches the adapters and the two-way page sync. onViewCreated then observes
 * the view model's ranks, current rank and error. The first non-empty ranks list for a view hides
 * the spinner and moves both pagers to the starting rank.
 */
package ua.com.wl.presentation.screens.ranks

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import criteria.RankSelectionCriteria
import databinding.FragmentRanksBinding
import di.Injectable
import errors.errorMessage
import io.uployal.juicebar.R
import javax.inject.Inject
import navigation.navController
import rank.RankItem
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel

/**
 * The loyalty ranks: a pager of rank cards, beside it a pager of what each rank gives (the two
 * turn together), and what the consumer still needs for the next rank. Opens on the rank whose
 * id came as current_rank.
 */
@Injectable
class RanksFragment : BaseMvvmFragment<FragmentRanksBinding, RanksFragmentVM>(), ToolbarHost {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The adapters belong to the fragment, not the view, so they outlive a recreated view and are
     * attached again in setupViews.
     */
    private val ranksAdapter = RanksViewPagerAdapter()
    private val bodyAdapter = RankBodyAdapter()
    private val criteriaAdapter = RankSelectionCriteriaAdapter()

    /** The rank to open on is chosen once, when the ranks first arrive. */
    private var initialRankShown = false

    override fun getLayoutId(): Int = R.layout.fragment_ranks

    override fun createViewModel(binding: FragmentRanksBinding): BaseFragmentViewModel =
        ViewModelProvider(this, viewModelFactory)[RanksFragmentVM::class.java]

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        title { getString(R.string.RANKS) }
        navigationClick { View.OnClickListener { navController().navigateUp() } }
    }

    override fun setupViews() {
        val binding = binding ?: return
        // Reset on each new view, so a recreated view chooses its starting rank again.
        initialRankShown = false
        with(binding.ranksPager) {
            adapter = ranksAdapter
            addItemDecoration(RankSpacingDecoration(requireContext()))
            // Selecting a page in either pager moves the other pager to the same position, so the
            // card and its body stay matched.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.rankBodyPager.currentItem = position
                }
            })
        }
        with(binding.rankBodyPager) {
            adapter = bodyAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.ranksPager.currentItem = position
                }
            })
        }
        // A tap on a card pages the card pager to it, and the page callback then moves the body
        // pager.
        ranksAdapter.onItemClickListener = { position -> binding.ranksPager.currentItem = position }
        binding.criteriaList.layoutManager = LinearLayoutManager(requireContext())
        binding.criteriaList.adapter = criteriaAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentRankId = RanksFragmentArgs.fromBundle(requireArguments()).currentRank
        val vm = viewModel ?: return

        // The spinner stays until a non-empty ranks list or an error arrives. The view model's
        // initial empty list leaves it shown.
        binding?.progress?.visibility = View.VISIBLE
        vm.ranks.observe(viewLifecycleOwner) { ranks ->
            val items = ranks.map(::RankItem)
            ranksAdapter.submitData2(items, false)
            bodyAdapter.submitData2(items, false)
            if (items.isNotEmpty()) {
                binding?.progress?.visibility = View.GONE
                if (!initialRankShown) {
                    initialRankShown = true
                    // The starting page is the rank whose id equals current_rank, else the first
                    // item marked current, else page 0. With rank ids 1, 2, 3 and current_rank 2,
                    // it is page 1; with current_rank 9 and no current item, it is page 0. Both
                    // pagers jump there without animation.
                    val index = ranks.indexOfFirst { it.id == currentRankId }
                        .takeIf { it >= 0 }
                        ?: items.indexOfFirst { it.isCurrent }.coerceAtLeast(0)
                    binding?.ranksPager?.setCurrentItem(index, false)
                    binding?.rankBodyPager?.setCurrentItem(index, false)
                }
            }
        }
        vm.currentRank.observe(viewLifecycleOwner) { rank ->
            val criteria = RankSelectionCriteria.listOf(requireContext(), rank?.nextRankCriteria)
            criteriaAdapter.submitData2(criteria, false)
            // The criteria title is hidden whenever the list built from the rank's
            // nextRankCriteria is empty.
            val visibility = if (criteria.isEmpty()) View.GONE else View.VISIBLE
            binding?.criteriaTitle?.visibility = visibility
        }
        vm.error.observe(viewLifecycleOwner) { error ->
            binding?.errorText?.apply {
                visibility = if (error == null) View.GONE else View.VISIBLE
                text = error?.let { errorMessage(requireContext(), it) }
            }
            // An error also ends the wait, so the spinner is hidden.
            if (error != null) binding?.progress?.visibility = View.GONE
        }
    }
}
