/*
 * A bottom sheet that wires its view model by hand, because it extends BottomSheetDialogFragment
 * rather than BaseMvvmFragment. It inflates the data-binding layout, builds the view model from
 * the factory with a city id bundle, and sets it as the layout's view model variable. Once the
 * view exists, the paged cities are submitted to the adapter. A tap writes the chosen id into the
 * previous back-stack entry's saved state and closes the sheet.
 */
package ua.com.wl.presentation.screens.establishments.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import databinding.FragmentCitiesFilterBinding
import di.Injectable
import factories.ViewModelFactories
import io.uployal.juicebar.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment

/**
 * The sheet of cities to filter the establishments by, "all cities" first. The chosen city id
 * (-1 for all) goes back to the establishments under "city_id".
 */
@Injectable
class CitiesFilterFragment : BottomSheetDialogFragment() {

    /**
     * Set by injection in onAttach and first read in onCreateView, so injection must come first.
     */
    lateinit var viewModelFactory: ViewModelFactories

    private var binding: FragmentCitiesFilterBinding? = null
    private var viewModel: CitiesFilterFragmentVM? = null

    private val adapter = CitiesFilterAdapter().apply {
        // The result goes to the previous back-stack entry, so the establishments screen reads it
        // from its own savedStateHandle under "city_id".
        onItemClickListener = { city ->
            val navController = NavHostFragment.findNavController(this@CitiesFilterFragment)
            navController.previousBackStackEntry?.savedStateHandle?.set("city_id", city.id)
            navController.navigateUp()
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is set before any later callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created: FragmentCitiesFilterBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_cities_filter, container, false)
        // The city id falls back to -1 both when the key is missing and when there are no
        // arguments. For example, a null arguments bundle passes -1.
        val vm = ViewModelProvider(
            this,
            viewModelFactory.create(Bundle().apply { putInt("city_id", arguments?.getInt("city_id", -1) ?: -1) })
        )[CitiesFilterFragmentVM::class.java]
        created.setVariable(BaseMvvmFragment.VIEW_MODEL_VARIABLE, vm)
        // With the view lifecycle owner set, bound LiveData stops updating the layout once the
        // view is destroyed.
        created.lifecycleOwner = viewLifecycleOwner
        binding = created
        viewModel = vm
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel?.pagingData?.collectLatest { adapter.submitData(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is dropped here, so no views are held after destruction. The view model
        // is kept because it outlives the view.
        binding = null
    }
}
