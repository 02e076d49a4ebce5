/*
 * Contract for injecting dependencies into a given RelationshipGoalFragment instance passed in.
 */
package app.di.injectors;

import com.dalvonex.app.presentation.features.onBoarding.ui.RelationshipGoalFragment;

public interface RelationshipGoalInjector {
    void injectRelationshipGoalFragment(RelationshipGoalFragment instance);
}
