package ua.com.wl.data.workers

import data.repository.ConsumerInteractor
import data.repository.ShopsInteractor
import javax.inject.Provider
import ua.com.wl.data.properties.Configurator

/** What the consumer sync worker needs. */
class WorkerDependencies(
    val configurator: Provider<Configurator>,
    val shopsInteractor: Provider<ShopsInteractor>,
    val consumerInteractor: Provider<ConsumerInteractor>,
)
