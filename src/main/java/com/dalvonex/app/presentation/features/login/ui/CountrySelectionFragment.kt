/*
 * Shows a searchable list of the country names passed in the "countryList" argument and hands the
 * tapped name back to the previous screen. onCreate reads the names, and onViewCreated makes sure
 * an adapter exists before setupList runs. setupList wires up the RecyclerView, a case-insensitive
 * search filter and a click handler. That handler posts the choice under "countryRequest" and
 * navigates up. The view binding exists only between onCreateView and onDestroyView.
 */
package com.dalvonex.app.presentation.features.login.ui

import com.dalvonex.app.ui.BaseFragment

import app.ui.adapter.ClickableTextAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvonex.app.R
import databinding.FragmentCountrySelectionBinding

class CountrySelectionFragment : BaseFragment(R.layout.fragment_country_selection) {

    private var _binding: FragmentCountrySelectionBinding? = null
    /**
     * Throws IllegalStateException if it is read while no view exists.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Holds every name from the arguments, and stays empty when there are no arguments or the list
     * is missing.
     */
    private var countries: List<String> = emptyList()
    /**
     * Holds the subset currently shown, and click positions index into this list, so it must
     * always match the adapter's data.
     */
    private var filteredCountries: List<String> = emptyList()

    /**
     * This property is public so a caller can assign the adapter before the view is created.
     */
    lateinit var countryAdapter: ClickableTextAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            countries = bundle.getStringArrayList("countryList") ?: emptyList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCountrySelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set by the graph; until the application carries one, the list's adapter is made here.
        if (!::countryAdapter.isInitialized) countryAdapter = ClickableTextAdapter()
        setupList()
    }

    private fun setupList() {
        binding.recyclerView.apply {
            adapter = countryAdapter
            layoutManager = LinearLayoutManager(context)
            DividerItemDecoration(
                binding.recyclerView.context,
                LinearLayoutManager.VERTICAL
            ).apply {
                // The custom divider is applied only if the drawable resolves; otherwise the
                // decoration keeps its default divider.
                ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let { setDrawable(it) }
                addItemDecoration(this)
            }
        }

        countryAdapter.listData = countries
        // Starts out equal to the full list, so a tap before any search indexes all countries.
        filteredCountries = countries
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // The query and the names are both lowercased, so typing "fra" matches "France",
                // and an empty query keeps every name.
                val query = s.toString().lowercase()
                filteredCountries = countries.filter { it.lowercase().contains(query) }
                countryAdapter.listData = filteredCountries
                // The whole list is rebound on every text change.
                countryAdapter.notifyDataSetChanged()
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // Here position refers to the filtered list, so after typing "ger", position 0 is the
        // first name containing "ger", not countries[0].
        countryAdapter.onItemClickListener = { position ->
            setFragmentResult("countryRequest", bundleOf("selectedCountry" to filteredCountries[position])) // Send result
            findNavController().navigateUp()
        }

        binding.backButton.setOnClickListener {
            navigateBack(it)
        }
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    companion object
}
