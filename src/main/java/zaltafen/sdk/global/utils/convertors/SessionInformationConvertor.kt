package zaltafen.sdk.global.utils.convertors

import zaltafen.sdk.session.data.models.storage.SessionInformationStorage
import zaltafen.sdk.session.domain.models.SessionInformation

/**
 * Преобразование объекта данных сессии из подходящего формата для хранения в храниище данных в обычный.
 */
internal fun SessionInformationStorage.toSessionInformation(): SessionInformation {
    // Only id and expiresTime are copied; a field added to either model must be mapped here and in
    // the reverse function below.
    return SessionInformation(
        id = this.id,
        expiresTime = this.expiresTime
    )
}

/**
 * Преобразование объекта данных сессии из обычного формата в подходящий для хранения в храниище данных.
 */
internal fun SessionInformation.toSessionInformationStorage(): SessionInformationStorage {
    return SessionInformationStorage(
        id = this.id,
        expiresTime = this.expiresTime
    )
}
